/*
 * Hosts a one-to-one chat screen. It reads the peer's user id and optional nickname from the
 * launching intent, titles the screen with them, and embeds an EaseChatFragment that receives the
 * same extras. Under the chat, a grid of books is filled from a POST request that is sent only
 * when a session id is stored, and an empty or non-zero-status reply hides the top bar. A static
 * reference to the live instance is set in onCreate and cleared in onDestroy. A new intent for a
 * different user finishes this screen and starts a fresh one.
 */
package com.beltetec.reader.hx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.domain.book.Books;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends EaseBaseActivity {
    public static final String NICKNAME = "nickname";
    /**
     * Points at the running activity between onCreate and onDestroy and is null otherwise, so
     * readers of it must check for null.
     */
    public static ChatActivity activityInstance;
    private Context mContext;
    String toChatUsername;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private EaseChatFragment chatFragment;
    @InjectView(R.id.gv_books) NoScrollGridView gvBooks;
    private QuickAdapter<Book> booksAdapter;
    @InjectView(R.id.ll_top) LinearLayout llTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        // Injection must come before initView, because initChat writes tvTitle and initGridView
        // sets the adapter on gvBooks.
        ButterKnife.inject(this);
        mContext = this;
        initView();
    }

    private void initView() {
        initChat();
        initGridView();

        request();
    }

    private void initChat() {
        // The whole extras bundle is later handed to the fragment, so it sees this same userId.
        toChatUsername = getIntent().getExtras().getString("userId");
        String nickName = getIntent().getStringExtra(NICKNAME);
        // Falls back to the raw user id when no nickname extra is passed, as happens when
        // ChatListActivity opens a chat from a conversation row.
        tvTitle.setText(nickName == null ? toChatUsername : nickName);
        chatFragment = new EaseChatFragment();

        // pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        // The fragment goes into fl_container of activity_chat, so that id must exist in this
        // layout.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, chatFragment).commit();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cleared so that the static field stops referring to a destroyed activity.
        activityInstance = null;
    }

    @Override protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String username = intent.getStringExtra("userId");
        // For the same peer the running instance is kept. For a different peer, finishing and
        // relaunching makes onCreate and initChat run again with the new userId and extras.
        if (toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override public void onBackPressed() {
        // Back presses are handed to the chat fragment instead of finishing here, so leaving the
        // screen is up to the fragment.
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    private void initGridView() {
        // Each book cell shows its name in bold and its cover loaded from the cover URL.
        booksAdapter = new QuickAdapter<Book>(this, R.layout.item_book_1) {
            @Override protected void convert(BaseAdapterHelper helper, Book item) {
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setImageUrl(R.id.img_rec_book, item.getCover());
                FontUtil.setTypeface(Typeface.BOLD, (TextView) helper.getView(R.id.tv_book_name));

                LinearLayout ll_comment = (LinearLayout) helper.getView(R.id.ll_comment);
                // Aligns the comment row by grid position modulo 4. Positions 0, 4 and 8 align
                // left, 2 and 6 align right, and odd positions are centered; for example, position
                // 6 gives 6 % 4 = 2, which is right.
                if (helper.getPosition() % 4 == 0) {
                    ll_comment.setGravity(Gravity.LEFT);
                } else if (helper.getPosition() % 4 == 2) {
                    ll_comment.setGravity(Gravity.RIGHT);
                } else {
                    ll_comment.setGravity(Gravity.CENTER);
                }
            }
        };
        gvBooks.setAdapter(booksAdapter);
    }

    private void request() {
        // Without a stored session id no request is made, so the grid stays empty and the top bar
        // stays visible.
        String session_id = (String) SPUtils.get(mContext, "session_id", "");
        if (session_id != null && !session_id.equals("")) {
            HPGsonRequest<Books> request =
                    new HPGsonRequest<>(mContext, Request.Method.POST, com.beltetec.reader.config.UrlConstant.URL_CHAT, Books.class,
                            new IRequestCallback<Books>() {
                                @Override public void onResponse(Books response) {
                                    // Status 0 with at least one book fills the grid. Status 0
                                    // with a null or empty list, or any other status, hides llTop.
                                    if (response.getStatus() == 0) {
                                        if (response.getBooks() != null && response.getBooks().size() > 0) {
                                            booksAdapter.replaceAll(response.getBooks());
                                        } else {
                                            llTop.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llTop.setVisibility(View.GONE);
                                    }
                                }

                                // A failed request only shows a toast and leaves the top bar as it
                                // was.
                                @Override public void onErrorResponse(VolleyError error) {
                                    Tip.show("网络连接失败！");
                                }

                                // session_id is read again when the parameters are built rather
                                // than reusing the value checked in request.
                                @Override public Map<String, String> getRequestParams() {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("funid", "78");
                                    map.put("uid", CommonUtil.getUID(mContext) + "");
                                    map.put("amount", "4");
                                    String session_id = (String) SPUtils.get(mContext, "session_id", "");
                                    if (!StringUtils.isNullOrEmpty(session_id)) {
                                        map.put("session_id", session_id);
                                    }
                                    return map;
                                }
                            });
            // The request joins the application-wide Volley queue, and the callbacks run later,
            // after initView has returned.
            ReaderApplication.getRequestQueue().add(request);
        }
    }
}

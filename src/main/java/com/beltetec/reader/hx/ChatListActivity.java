/*
 * Shows a two-tab social screen. The message tab holds an EaseConversationListFragment, and the
 * contact tab holds a list of users with their distance; tapping the tab labels switches them
 * while an underline slides between the two halves of the screen. onCreate injects the views and
 * builds the banner, underline, tab clicks, fragment and contact list before requesting data,
 * because the request callback fills the contact adapter and the banner. One POST request, sent
 * only when a session id is stored, supplies both contacts and posters. A receiver registered in
 * initView and unregistered in onDestroy toggles an unread badge and refreshes the conversation
 * list.
 */
package com.beltetec.reader.hx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.domain.book.MapEntry;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.widget.cycleviewpage.CycleViewPager;
import com.beltetec.reader.newui.widget.cycleviewpage.InitCycleView;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IRequestCallback;
import com.beltetec.reader.support.http.request.HPGsonRequest;
import com.beltetec.reader.util.AppUtils;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.StringUtils;
import com.beltetec.reader.util.SystemHelper;
import com.beltetec.reader.util.T;

import java.util.HashMap;
import java.util.Map;

public class ChatListActivity extends FragmentActivity {

    private Activity mActivity;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.tv_contact) TextView tvContact;
    @InjectView(R.id.rl_message) RelativeLayout rlMessage;
    @InjectView(R.id.img_message) ImageView imgMessage;
    @InjectView(R.id.tv_message) TextView tvMessage;
    @InjectView(R.id.lv_contact) ListView lvContact;
    @InjectView(R.id.view_line) View view_line;
    @InjectView(R.id.fragment_container) FrameLayout fragmentContainer;
    @InjectView(R.id.ll_viewpage) LinearLayout llViewpage;

    private CycleViewPager cycleViewPager;
    private InitCycleView cycleView;

    private EaseConversationListFragment conversationListFragment;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * The value 2 means the contact tab. curPage decides whether the underline starts from its
     * current half and whether tapping the contact tab fetches data again.
     */
    int curPage = 1;//当前页,默认为1,表示信息界面

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        mActivity = this;
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("阅读会");

        // Order matters: cycleView, contactAdapter and conversationListFragment must exist before
        // requestData's callback or the receiver touch them.
        initBanner();
        initViewLine();
        clickEvent();
        initFragment();
        initCantactListView();

        // Registered through the activity's own context, so onDestroy undoes it with
        // unregisterReceiver.
        registerReceiver(mMessageBroadCast,
                new IntentFilter("com.beltetec.reader.newui.activity.MessageBroadCast"));
        requestData();
    }

    private void initFragment() {
        conversationListFragment = new EaseConversationListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Places the conversation list in fragment_container, the view that the message tab shows
        // and the contact tab hides.
        fragmentTransaction.replace(R.id.fragment_container, conversationListFragment, "test");
        fragmentTransaction.commit();

        // A tapped conversation opens ChatActivity with only userId, so that screen titles itself
        // with the id.
        conversationListFragment.setConversationListItemClickListener(
                new EaseConversationListFragment.EaseConversationListItemClickListener() {
                    @Override public void onListItemClicked(EMConversation conversation) {
                        startActivity(new Intent(mActivity, ChatActivity.class).putExtra("userId",
                                conversation.conversationId()));
                    }
                });
    }

    private void initViewLine() {
        int scrWidth = SystemHelper.getWidthPixels(this);
        // The underline is one tab wide, which is half the screen; for example, a 1080 px screen
        // gives 540 px.
        view_line.getLayoutParams().width = scrWidth / 2;
    }

    @OnClick(R.id.iv_back) public void back() {
        finish();
    }

    private void clickEvent() {

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                tvContact.setTextColor(getResources().getColor(R.color.color_main_frame));
                tvMessage.setTextColor(getResources().getColor(R.color.txt_black2));
                // Passing true moves the line to the right half. The second argument reports
                // whether the contact tab is already current.
                translate(true, curPage == 2);

                // Contacts are fetched again only when switching over from the message tab, not on
                // repeated taps of the contact tab.
                if (curPage != 2) {
                    requestData();
                    curPage = 2;
                }
                lvContact.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
            }
        });

        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                tvMessage.setTextColor(getResources().getColor(R.color.color_main_frame));
                tvContact.setTextColor(getResources().getColor(R.color.txt_black2));
                // The message tab needs no request; it only moves the line back and shows the
                // fragment instead of the list.
                translate(false, curPage == 1);

                curPage = 1;
                lvContact.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private QuickAdapter<MapEntry.Inner> contactAdapter;

    /**
     * 初始化联系人listView
     */
    private void initCantactListView() {
        contactAdapter = new QuickAdapter<MapEntry.Inner>(this, R.layout.item_nearby_lv) {
            @Override protected void convert(BaseAdapterHelper helper, MapEntry.Inner item) {
                // distance arrives as a string, and a value that does not parse lands in the catch
                // and leaves the distance blank. For example, "3.14159" is shown as "3.14km".
                try {
                    helper.setText(R.id.tv_nickname, item.nickname);

                    double distance = Double.parseDouble(item.distance);
                    helper.setText(R.id.tv_distance, String.format("%.2f", distance) + "km");
                } catch (Exception e) {
                    helper.setText(R.id.tv_distance, "");
                }
                FontUtil.setTypeface(Typeface.BOLD, (TextView) helper.getView(R.id.tv_nickname),
                        (TextView) helper.getView(R.id.tv_distance));
                // Any sex value other than "1" gets the women icon.
                if (item.sex.equals("1")) {
                    helper.setImageResource(R.id.iv_gander, R.drawable.icon_man_square);
                } else {
                    helper.setImageResource(R.id.iv_gander, R.drawable.icon_women_square);
                }
            }
        };

        lvContact.setAdapter(contactAdapter);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only entries with a positive uid open a chat, and the others get a toast. The
                // nickname is passed so ChatActivity titles itself with it instead of the numeric
                // id.
                if(contactAdapter.getItem(position).uid > 0){
                    startActivity(new Intent(mActivity, ChatActivity.class)
                            .putExtra("userId", String.valueOf(contactAdapter.getItem(position).uid))
                            .putExtra(ChatActivity.NICKNAME, contactAdapter.getItem(position).nickname));
                } else {

                    T.showShort(mActivity, "对方不是注册用户，无法和对方聊天");
                }
            }
        });
    }

    private void initBanner() {
        // The pager is built inside llViewpage, and InitCycleView drives it with bg_read_club set
        // as the default view.
        cycleViewPager = new CycleViewPager(mActivity, llViewpage);
        cycleView = new InitCycleView(cycleViewPager, mActivity);
        cycleView.setOnImageViewClick(new InitCycleView.OnImageCycleListener() {
            @Override public void onImageClick(Poster poster, int position, View imageView) {
                // Poster clicks act only while the pager reports cycle mode.
                if (cycleViewPager.isCycle()) {
                    CommonUtil.adClick(poster, mActivity);
                }
            }
        });
        cycleView.setDefaultView(R.drawable.bg_read_club);
    }

    /**
     * 滑动的底部滑动的view
     */
    private void translate(boolean bl, boolean isAnimation) {
        // Uses the same half-screen width as initViewLine, so the animation offsets line up with
        // the underline's own width.
        int scrWidth = SystemHelper.getWidthPixels(this);
        int mWidth = scrWidth / 2;
        TranslateAnimation translateAnimationBR;
        if (bl) {
            // Moving right: when the contact tab is already current, the line starts at mWidth and
            // so stays put; otherwise it slides from 0. On a 1080 px screen that is 0 to 540.
            translateAnimationBR = new TranslateAnimation(isAnimation ? mWidth : 0, mWidth, 0, 0);
        } else {
            // Moving left: when the message tab is already current, the line starts at 0 and stays
            // put; otherwise it slides from mWidth to 0.
            translateAnimationBR = new TranslateAnimation(isAnimation ? 0 : mWidth, 0, 0, 0);
        }
        translateAnimationBR.setDuration(500);
        // setFillAfter keeps the line at the end offset once the 500 ms animation finishes,
        // because the view's layout position itself never changes.
        translateAnimationBR.setFillAfter(true);
        view_line.startAnimation(translateAnimationBR);
        view_line.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        // Without a stored session id nothing is sent, and the contact list and banner are not
        // filled.
        String session_id = (String) SPUtils.get(mActivity, "session_id", "");
        if (session_id != null && !session_id.equals("")) {

            HPGsonRequest<MapEntry> request =
                    new HPGsonRequest<>(mActivity, Request.Method.POST, com.beltetec.reader.config.UrlConstant.URL_CHAT, MapEntry.class,
                            new IRequestCallback<MapEntry>() {
                                @Override public void onResponse(MapEntry response) {
                                    // A null response or a non-zero status leaves the list and
                                    // banner untouched. Status 0 replaces the list with data, and
                                    // the banner is updated only when posters are non-empty.
                                    if (response != null && response.status == 0) {
                                        contactAdapter.replaceAll(response.data);
                                        if (response.posters != null && response.posters.size() > 0) {
                                            cycleView.initialize(response.posters);
                                        }
                                    }
                                }

                                @Override public void onErrorResponse(VolleyError error) {
                                    // A DataError shows its message as it is, a NoConnectionError
                                    // shows a fixed network-failure toast, and any other error
                                    // shows nothing.
                                    if (error instanceof DataError) {
                                        DataError e = (DataError) error;
                                        T.showShort(mActivity, e.getErrorMsg());
                                    } else if (error instanceof NoConnectionError) {
                                        T.showShort(mActivity, "网络连接失败");
                                    }
                                }

                                @Override public Map<String, String> getRequestParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("funid", "78");
                                    // This screen sends uuid from AppUtils, while ChatActivity's
                                    // request to the same URL sends uid from CommonUtil.
                                    params.put("uuid", AppUtils.getUID(mActivity));
                                    String session_id = (String) SPUtils.get(mActivity, "session_id", "");
                                    if (!StringUtils.isNullOrEmpty(session_id)) {
                                        params.put("session_id", session_id);
                                    }
                                    params.put("amount", "10");
                                    return params;
                                }
                            });
            ReaderApplication.getRequestQueue().add(request);
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        try {
            // Wrapped in try because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(mMessageBroadCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 接收消息的广播
     */
    private BroadcastReceiver mMessageBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1 != null) {
                // count defaults to 0 when the extra is missing, which hides the badge.
                int count = arg1.getIntExtra("count", 0);

                if (count > 0) {
                    imgMessage.setVisibility(View.VISIBLE);
                    // Only a positive count refreshes the conversation list; a zero count just
                    // hides the badge.
                    conversationListFragment.refresh();
                } else {
                    imgMessage.setVisibility(View.GONE);
                }
            }
        }
    };
}

/*
 * Shows the replies to one comment, lets the user reply, and toggles a praise on that comment. The
 * list starts at page 1. Pulling down reloads page 1, and pulling up fetches currPage + 1 while
 * pages remain. currPage and totalPage change only when a response carries a list. praised starts
 * false on every launch and changes only after the server accepts a praise or its removal.
 */
package com.beltetec.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.domain.comment.BookComments;
import com.beltetec.reader.domain.comment.Comment;
import com.beltetec.reader.domain.comment.interactor.AddPraise;
import com.beltetec.reader.domain.comment.interactor.CancelAddPraise;
import com.beltetec.reader.domain.comment.interactor.CommentBookRe;
import com.beltetec.reader.domain.comment.interactor.GetCommentsRe;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.CommentRequestHelper;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import org.json.JSONObject;

/**
 * 本类描述：评论的回复. Lists the replies to one comment page by page (funid 36), sends a reply
 * (34) and praises the comment (35) or takes the praise back (43).
 */
public class ReCommentsActivity extends com.beltetec.reader.newui.activity.BaseActivity {
    /**
     * One key shared by getLaunchIntent and onCreate for the comment id.
     */
    private static final String EXTRA_COMMENT_ID = "comment_id";
    private String commentId;
    private MyPullToRefreshListView lvReComments;
    private EditText etReComment;
    private TextView tvPraise;
    private QuickAdapter<Comment> adapter;
    /**
     * Both start at 1, so pulling up before the first load ends finds no further page and shows
     * "没有更多数据了！".
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Whether this user's praise is on the comment, as far as this screen has seen.
     */
    private boolean praised;

    public static Intent getLaunchIntent(Context context, String comment_id) {
        Intent intent = new Intent(context, ReCommentsActivity.class);
        intent.putExtra(EXTRA_COMMENT_ID, comment_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_comments);
        initTitleBar("回复");
        initPubliceView();
        commentId = getIntent().getStringExtra(EXTRA_COMMENT_ID);
        lvReComments = (MyPullToRefreshListView) findViewById(R.id.lv_re_comments);
        etReComment = (EditText) findViewById(R.id.et_re_comment);
        tvPraise = (TextView) findViewById(R.id.tv_re_praise);
        // Each row shows the reply text through the R.string.content format, the creation date as
        // yyyy-MM-dd, the avatar, and a nickname coloured by the vip value.
        adapter = new QuickAdapter<Comment>(mContext, R.layout.item_book_comment) {
            @Override
            protected void convert(BaseAdapterHelper helper, Comment item) {
                helper.setText(R.id.tv_content, String.format(context.getString(R.string.content), item.getContent()))
                        .setText(R.id.tv_time, StringUtils.getDataFormatStr(item.getCreate_time(), "yyyy-MM-dd"))
                        .setImageUrl(R.id.img_user_cover, item.getAvatar());
                TextView tvName = helper.getView(R.id.tv_user_name);
                tvName.setText(item.getUser_name());
                CommonUtil.setNickNameColor(tvName, item.getVip());
            }
        };
        lvReComments.setHeaderLayout(new PullHeadRefresh(this));
        // Pull-down and pull-up are both enabled and mapped to reload and next page in the
        // listener below.
        lvReComments.setMode(PullToRefreshBase.Mode.BOTH);
        lvReComments.setAdapter(adapter);
        lvReComments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with currPage 2 and totalPage 3 a pull loads page 3; once currPage
                // is 3 the tip shows instead.
                if (currPage < totalPage) {
                    loadPage(currPage + 1);
                } else {
                    // No request is made on this branch, so the pull indicator has to be closed
                    // here or it keeps spinning.
                    lvReComments.finishRefresh();
                    Tip.show("没有更多数据了！");
                }
            }
        });
        findViewById(R.id.btn_re_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise();
            }
        });
        // Only the first load and onReloadData use the full loading bar; pulls show the list's own
        // indicator.
        showLoadingBar();
        loadPage(1);
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private void loadPage(final int page) {
        CommentRequestHelper.getCommentsRe(mContext, new GetCommentsRe.Callback() {
            @Override
            public void onCommentsLoaded(BookComments bookComments) {
                hideLoadingBar();
                lvReComments.finishRefresh();
                // A null response or a null list leaves both the rows and the counters as they
                // were.
                if (bookComments != null && bookComments.getComments() != null) {
                    // The counters advance only on success, so a failed next page is asked for
                    // again on the next pull.
                    currPage = page;
                    totalPage = bookComments.getTotal_page();
                    if (page == 1) {
                        adapter.replaceAll(bookComments.getComments());
                    } else {
                        adapter.addAll(bookComments.getComments());
                    }
                }
            }

            @Override
            public void onConnectionError() {
                hideLoadingBar();
                lvReComments.finishRefresh();
                // The no-network view only covers an empty list.
                if (adapter.getCount() == 0) {
                    showNoNet();
                }
            }
        }, commentId, page);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Starts over from page 1 behind the loading bar.
        showLoadingBar();
        loadPage(1);
    }

    private void sendReply() {
        // The text is sent as typed, without trimming; only null or empty input is ignored.
        String content = etReComment.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        CommentRequestHelper.replyComment(mContext, new CommentBookRe.Callback() {
            @Override
            public void onCommentSucceed(JSONObject ret) {
                // A reply counts as sent only when status is 0. The box is cleared then, so a
                // failed reply keeps the typed text.
                if (ret != null && ret.optInt("status") == 0) {
                    Tip.show("回复成功！");
                    etReComment.setText("");
                    // Reloads from the first page so the new reply shows.
                    loadPage(1);
                } else {
                    Tip.show(ret != null ? ret.optString("msg") : "回复失败");
                }
            }

            @Override
            public void onConnectionError() {
                Tip.show("回复失败");
            }
        }, content, commentId);
    }

    /**
     * Both requests answer with status 0 on success; otherwise the server's msg is shown.
     */
    private void praise() {
        // The request is chosen from the local flag. Because the flag starts false, the first tap
        // on any launch sends an add.
        if (praised) {
            CommentRequestHelper.cancelAddPraise(mContext, new CancelAddPraise.Callback() {
                @Override
                public void onPraiseSucceed(JSONObject ret) {
                    praiseDone(ret, false);
                }

                @Override
                public void onConnectionError() {
                    Tip.show("取消点赞失败");
                }
            }, commentId);
        } else {
            CommentRequestHelper.addPraise(mContext, new AddPraise.Callback() {
                @Override
                public void onPraiseSucceed(JSONObject ret) {
                    praiseDone(ret, true);
                }

                @Override
                public void onConnectionError() {
                    Tip.show("点赞失败");
                }
            }, commentId);
        }
    }

    private void praiseDone(JSONObject ret, boolean add) {
        if (ret != null && ret.optInt("status") == 0) {
            // Flag and label change only on status 0. After a failure they stay as they were, so
            // the next tap repeats the same request.
            praised = add;
            tvPraise.setText(add ? "已赞" : "赞");
        } else {
            Tip.show(ret != null ? ret.optString("msg") : "操作失败");
        }
    }
}

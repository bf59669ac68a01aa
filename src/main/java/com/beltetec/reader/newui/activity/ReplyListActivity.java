/*
 * Shows the replies under one book-review comment, whose id comes from the launching intent, and
 * lets the user post a reply or delete their own. onCreate wires the views and listeners, then
 * loads the first page. Pull-down, auto-load, a successful reply and a successful delete all go
 * back through requestData, which reads the list view's current page to decide between replacing
 * and appending rows. Tapping a row stores its id in reReplyId so the next submit targets that
 * row. Callbacks treat status 0 as success.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.ReReply;
import com.beltetec.reader.newui.bean.ReReplyList;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

/**
 * 书评评论详情  二级页面
 */
public class ReplyListActivity extends BaseActivity {

    /**
     * Intent extra key for the comment id whose replies are listed; if the extra is missing,
     * replyId stays 0.
     */
    public static final String REPLYID = "replyId";

    @InjectView(R.id.lv_reply)
    MyPullToRefreshListView lvReply;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.et_comment)
    EditText etComment;

    /**
     * Built in initListView, which must run before requestData because the response callback
     * writes into it.
     */
    QuickAdapter<ReReply> adapter = null;
    /**
     * Read once in onCreate and sent with every list and reply request.
     */
    private int replyId = 0;
    /**
     * 0 until a row is tapped, and 0 again after a successful reply; sent unchanged with each
     * submit.
     */
    private int reReplyId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes instead of being covered when the soft keyboard opens for the comment
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_reply_list);
        ButterKnife.inject(this);
        initTitleBar("回复");
        initPubliceView();
        // Must be read before requestData below, which sends it.
        replyId = getIntent().getIntExtra(REPLYID, 0);
        initListView();
        clickEvent();
        // Either callback of requestData hides this loading bar again.
        showLoadingBar();
        requestData();
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        adapter = new QuickAdapter<ReReply>(mContext, R.layout.item_detali_re_reply) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ReReply item) {
                helper.setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_time, item.getTime())
                        .setText(R.id.tv_msg, item.getContent())
                        .setImageUrl(R.id.img_avatar, item.getAvatar());

                // The nickname colour depends on the reply author's vip value.
                CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_nickname),item.getVip());

                // The else branch is needed because recycled row views keep the previous row's
                // visibility; the reply-to label shows only when a target name is present.
                if (!StringUtils.isNullOrEmpty(item.getReply_to())) {
                    helper.setText(R.id.tv_reply_to, "回复" + item.getReply_to());
                    helper.setVisible(R.id.tv_reply_to, true);
                } else {
                    helper.setVisible(R.id.tv_reply_to, false);
                }

                // The delete label is visible only on the signed-in user's own replies, matched by
                // uid. The click listener below is set on every row, so visibility alone limits
                // deletion.
                if (item.getUid() == CommonUtil.getUID(mContext)) {
                    helper.setVisible(R.id.tv_delete, true);
                } else {
                    helper.setVisible(R.id.tv_delete, false);
                }
                helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(item.getRe_reply_id());
                    }
                });
            }
        };
        lvReply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes requestData's isFistPage check replace the list
                // instead of appending.
                lvReply.setCurPage(1);
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvReply.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                // Reuses requestData, which appends rows whenever lvReply is not on its first
                // page.
                requestData();
            }
        });
        lvReply.setAdapter(adapter);
        lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one higher than adapter indexes here, so tapping position 1
                // reads adapter item 0. The chosen reply becomes the target of the next submit,
                // and its nickname becomes the hint.
                reReplyId = adapter.getItem(position - 1).getRe_reply_id();
                etComment.setHint("回复" + adapter.getItem(position - 1).getNickname());

                CommonUtil.showInput(mContext, etComment);
            }
        });
    }

    /**
     * 点击事件处理
     */
    private void clickEvent() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyComment();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void requestData() {
        // Fetches page getCurPage() of replies for replyId. A null response or a non-zero status
        // is reported as NO_MORE_DATA, not as an error, so paging stops quietly.
        BookReviewRequestHelper.reReplyList(mContext, lvReply.getCurPage(), replyId, new IResponseCallBack<ReReplyList>() {
            @Override
            public void onResponse(ReReplyList response) {
                hideLoadingBar();

                if (response != null) {

                    if (response.getStatus() == 0) {
                        // For example, a pull-down sets page 1, so the returned replies replace
                        // the list; an auto-load on a later page appends them.
                        if (lvReply.isFistPage()) {
                            adapter.replaceAll(response.getRe_reply());
                        } else {
                            adapter.addAll(response.getRe_reply());
                        }
                        lvReply.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        lvReply.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    lvReply.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // Reporting ERROR lets the list view stop its refresh indicator after a failed
                // request.
                lvReply.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                hideLoadingBar();
            }
        });
    }


    /**
     * 回复评论
     */
    private void replyComment() {
        // Posts the trimmed text as a reply under replyId, along with reReplyId. On a non-zero
        // status the server's msg is shown and the typed text is kept, so the user can try again.
        showLoadingBar();
        BookReviewRequestHelper.replayComment(mContext, replyId, reReplyId, etComment.getText().toString().trim(), new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("回复成功");
                        // Target and text are cleared only on success. The reload from page 1 then
                        // brings the new reply into view.
                        resetReply();
                        lvReply.setCurPage(1);
                        requestData();

                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("回复失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                Tip.show("回复失败");
            }
        });
    }

    /**
     * 回复成功  后重置回复状态
     */
    private void resetReply() {
        // Back to 0 so the next submit no longer targets the previously tapped reply.
        reReplyId = 0;
        etComment.setHint("");
        etComment.setText("");
        CommonUtil.hideInput(mContext, etComment);
    }

    /**
     * 显示删除评论弹框
     *
     * @param reReplyId 评论id
     */
    private void showDeleteDialog(final int reReplyId) {
        // The ok listener captures the id passed in, not the field of the same name, so tapping
        // another row later does not change what gets deleted.
        TipsDialog dialog = new TipsDialog(mContext);
        dialog.show();
        dialog.setMsg("评论删除后无法恢复\n是否确认删除?");
        dialog.setOkMsg("确定");
        dialog.setMegAlign(Gravity.CENTER);
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog tipsDialog) {
                delete(reReplyId);
            }
        });
    }

    /**
     * 删除评论、回复
     *
     * @param reReplyId 回复Id
     */
    private void delete(final int reReplyId) {
        // Only the third id is set; zeros are passed for the other two id parameters. Success
        // reloads from page 1 so the removed row disappears. Unlike replyComment, no loading bar
        // is shown.
        BookReviewRequestHelper.deleteReview(mContext, 0, 0, reReplyId, new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("删除成功");
                        lvReply.setCurPage(1);
                        requestData();
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("删除失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("删除失败");
            }
        });
    }
}

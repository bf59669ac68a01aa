/*
 * Shows one comment thread: the main comment as a list header and its sub-replies as pages in the
 * pull-to-refresh list below it, with a box for posting a reply. onCreate decides which id the
 * launch extra carries, then requestReply loads the main comment; HeaderViewHolder.initData stores
 * its replyId, resets the list to page 1 and calls requestData, which pages sub-replies for that
 * replyId. replyId and reReplyId are shared by the header, the rows and the submit button, and
 * decide what a reply or delete targets. Successful posts and deletes reload everything through
 * requestReply.
 */
package com.beltetec.reader.newui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.beltetec.reader.newui.bean.MessageDetails;
import com.beltetec.reader.newui.bean.ReReply;
import com.beltetec.reader.newui.bean.ReReplyList;
import com.beltetec.reader.newui.bean.Reply;
import com.beltetec.reader.newui.bean.event.UserUpdate;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BaseActivity{

    /**
     * Intent extra keys; MSGID holds either a message id or a reply id, depending on the value
     * stored under FROM.
     */
    private static final String FROM = "from";
    private static final String MSGID = "msg_id";
    private static final String TYPE = "type";

    @InjectView(R.id.lv_message)
    MyPullToRefreshListView lvMessage;//listview
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.et_comment)
    EditText etComment;

    private HeaderViewHolder headerViewHolder = null;
    private QuickAdapter<ReReply> adapter;
    private int msgId = 0;  //消息id（from 为 1 时）
    private int reply_Id = 0;   //回复id（from 为 2 时）
    /**
     * Overwritten in onCreate by the TYPE extra, which falls back to 0, not 1, when the extra is
     * absent.
     */
    private int type = 1;
    /**
     * Set only by initData from a loaded main comment; requestData, replyComment and the header's
     * delete all send it, so it is 0 until requestReply first succeeds.
     */
    private int replyId = 0;  //主评论的回复id
    /**
     * 0 means the next reply goes to the main comment; a row click sets it to that row's sub-reply
     * id, and resetReply or a header tap puts it back to 0.
     */
    private int reReplyId = 0; //被回复的子评论id
    /**
     * Set by the last successful requestReply and opened by the title bar's right action; 0 before
     * that.
     */
    private int review_id; //书评id
    /**
     * The one msgId argument is read back as msgId when from is 1 and as reply_Id when from is 2;
     * e.g. getLaunchIntent(a, 42, 3, 2) leaves msgId at 0 and sets reply_Id to 42.
     */
    public static Intent getLaunchIntent(Activity activity, int msgId, int typeId,int from) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra(MSGID, msgId);
        intent.putExtra(TYPE, typeId);
        intent.putExtra(FROM,from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout shrink when the soft keyboard opens instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_detali);
        ButterKnife.inject(this);
        initTitleBar("消息详情");
        setHeadRight("查看书评");

        // Any other FROM value, including a missing one, leaves both ids at 0, and the request is
        // sent with both zero.
        if (getIntent().getIntExtra(FROM,0)==1){
            msgId = getIntent().getIntExtra(MSGID,0);
        }else if (getIntent().getIntExtra(FROM,0)==2){
            reply_Id = getIntent().getIntExtra(MSGID,0);
        }
        type = getIntent().getIntExtra(TYPE, 0);
        initPubliceView();
        // initListView must run before requestReply, because the response handler writes into
        // headerViewHolder and, through initData, the adapter.
        initListView();
        clickEvent();
        requestReply();
    }

    /**
     * 初始化ListView
     **/
    private void initListView() {
        headerViewHolder = new HeaderViewHolder(View.inflate(mContext, R.layout.item_review_detail_lv,null));
        // Added with no data and as non-selectable, so the list does not report taps on it to
        // onItemClick; the header's own click listener from initView handles them.
        lvMessage.getRefreshableView().addHeaderView(headerViewHolder.view,null,false);
        headerViewHolder.initView();
        adapter = new QuickAdapter<ReReply>(mContext, R.layout.item_detali_re_reply) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ReReply item) {
                // Runs for every bound row, including recycled views, so the label visibility and
                // the delete listener are set on each pass; skipping a branch would carry the
                // previous row's state over.
                helper.setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_time, item.getTime())
                        .setText(R.id.tv_msg, item.getContent())
                        .setImageUrl(R.id.img_avatar,item.getAvatar());
                CommonUtil.setNickNameColor((TextView)helper.getView(R.id.tv_nickname), item.getVip());
                // The reply-to label shows only for a non-empty name; e.g. a reply_to of X is
                // shown as 回复X.
                if (!StringUtils.isNullOrEmpty(item.getReply_to())){
                    helper.setText(R.id.tv_reply_to,"回复" + item.getReply_to());
                    helper.setVisible(R.id.tv_reply_to,true);
                }else {
                    helper.setVisible(R.id.tv_reply_to,false);
                }
                // The delete label is offered only on rows whose uid matches the current user's.
                if (item.getUid() == CommonUtil.getUID(mContext)){
                    helper.setVisible(R.id.tv_delete,true);
                }else {
                    helper.setVisible(R.id.tv_delete,false);
                }
                helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 0 as replyId so the delete removes this sub-reply rather than the
                        // main comment.
                        showDeleteDialog(item.getRe_reply_id(),0);
                    }
                });
            }
        };
        // Pull-down and auto-load both call requestData, which takes its page from lvMessage's
        // current page; pulling up does nothing.
        lvMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        lvMessage.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {

                requestData();
            }
        });

        lvMessage.setAdapter(adapter);

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts list header rows, and subtracting 2 assumes two of them sit
                // above the first sub-reply; e.g. position 2 maps to adapter item 0. The hint then
                // names the person being replied to.
                reReplyId = adapter.getItem(position - 2).getRe_reply_id();
                etComment.setHint("回复" + adapter.getItem(position - 2).getNickname());
                CommonUtil.showInput(mContext, etComment);
            }
        });

    }

    /**
     * 点击事件
     **/
    private void clickEvent() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyComment();
            }
        });
    }

    /**
     * 删除确认对话框
     **/
    private void showDeleteDialog(final int reReplyId,final int replyId) {
     TipsDialog dialog = new TipsDialog(mContext);
        dialog.show();
       dialog.setMsg("评论删除后无法恢复\n是否确认删除?");
         dialog.setOkMsg("确定");
        dialog.setMegAlign(Gravity.CENTER);
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog dialog) {
                delete(reReplyId,replyId);
            }
        });

    }

    private void delete(int reReplyId,int replyId) {
        // The first id is always sent as 0; callers pass either a sub-reply id with replyId 0, or
        // reReplyId 0 with the main comment's replyId.
        BookReviewRequestHelper.deleteReview(mContext,0,replyId,reReplyId, new IResponseCallBack<BaseResopnse>(){

            @Override
            public void onResponse(BaseResopnse response) {
                if (response!=null){
                    if (response.getStatus()==0){
                        Tip.show("删除成功");
                        // A successful delete reloads the main comment, which in turn rebuilds
                        // page 1 of the sub-replies.
                        requestReply();
                    }else{
                        Tip.show(response.getMsg());
                    }
                }else{
                    Tip.show("删除失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("删除失败");
            }
        });


    }

    /**
     * 请求主评论
     */
    public void requestReply() {

        // The bar is hidden on every path of this callback; on success initData starts
        // requestData, whose callback hides it again.
        showLoadingBar();
        BookReviewRequestHelper.Bookreviewdetail(mContext, new IResponseCallBack<MessageDetails>() {
            @Override
            public void onResponse(MessageDetails response) {

                hideLoadingBar();

                // On any failure initData(null) hides the header and leaves replyId and review_id
                // at their previous values, so the sub-reply list is not reloaded.
                if (response != null) {
                    if (response.getStatus() == 0) {
                        headerViewHolder.initData(response.getReply());
                        review_id = response.getReview_id();
                    } else {
                        headerViewHolder.initData(null);
                        Tip.show(response.getMsg());
                    }
                } else {
                    headerViewHolder.initData(null);
                    Tip.show("获取消息失败");

                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                headerViewHolder.initData(null);
                Tip.show("获取消息失败");
            }
        }, msgId,reply_Id,type);
    }

    /**
     * 请求回复内容
     **/
    private void requestData() {
        // Sends the list's current page and the main comment's replyId, which is only set once
        // initData has run with a loaded comment.
        BookReviewRequestHelper.reReplyList(mContext, lvMessage.getCurPage(),replyId, new IResponseCallBack<ReReplyList>() {
            @Override
            public void onResponse(ReReplyList response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        // Page 1 replaces all rows and later pages append; e.g. after initData
                        // resets to page 1 the list is rebuilt, while auto-load appends. A
                        // non-zero status or a null response is reported as no more data, not as
                        // an error.
                        if (lvMessage.isFistPage()) {
                            adapter.replaceAll(response.getRe_reply());
                        } else {
                            adapter.addAll(response.getRe_reply());
                        }
                        lvMessage.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        lvMessage.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }

                } else {
                    lvMessage.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                lvMessage.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                hideLoadingBar();
            }
        });
    }

    /**
     * 回复评论
     **/
    private void replyComment() {
        showLoadingBar();
        // With reReplyId 0 the text goes to the main comment, otherwise to the chosen sub-reply.
        // The text is trimmed before sending, and an empty box is still sent.
        BookReviewRequestHelper.replayComment(mContext, replyId,reReplyId,etComment.getText().toString().trim(), new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("回复成功");
                        // resetReply runs only on success, so after a failed post the typed text
                        // and the reply target stay as they were.
                        resetReply();
                        requestReply();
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
     * 重置回复状态 *
     */
    private void resetReply() {
        // Clearing reReplyId makes the next submit target the main comment again.
        reReplyId = 0;
        etComment.setHint("");
        etComment.setText("");
        CommonUtil.hideInput(mContext, etComment);
    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        // review_id is still 0 if no main comment has loaded yet.
        startActivity(BookReviewDetailActivity.getLaunchIntent(mContext,review_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * An inner class, so it reads and writes the activity's replyId, reReplyId, etComment and
     * lvMessage directly.
     */
    class HeaderViewHolder {
        View view;
        @InjectView(R.id.img_avatar)
        CircleImageView img_avatar;
        @InjectView(R.id.tv_nickname)
        TextView tvNickName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_thumb_up)
        TextView tvThumbUp;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll_replay)
        LinearLayout llReplay;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        public HeaderViewHolder(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
        }

        public void initView(){
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 0 as reReplyId so the delete targets the main comment through the
                    // current replyId.
                    showDeleteDialog(0,replyId);

                }
            });
            llReplay.setVisibility(View.GONE);
            // Tapping anywhere on the header clears the sub-reply target and hint, then opens the
            // keyboard on the comment box.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回复主评论
                    reReplyId = 0;
                    etComment.setHint("");
                    CommonUtil.showInput(mContext, etComment);
                }
            });
        }

        public void initData(Reply reply){

            if (reply!=null){
                view.setVisibility(View.VISIBLE);
                // replyId must be stored before requestData below, which sends it.
                replyId = reply.getReply_id();
                tvNickName.setText(reply.getNickname());
                CommonUtil.setNickNameColor(tvNickName, reply.getVip());
                tvTime.setText(reply.getTime());
                tvThumbUp.setText(reply.getLike()+"");
                tvContent.setText(reply.getContent());
                ImageUtil.setImageUri(mContext,img_avatar,reply.getAvatar());
                if (reply.getUid() == CommonUtil.getUID(mContext)){
                    tvDelete.setVisibility(View.VISIBLE);
                }else {
                    tvDelete.setVisibility(View.GONE);
                }
                // Resetting to page 1 makes requestData take its replace branch rather than
                // appending to the rows already shown.
                lvMessage.setCurPage(1);
                requestData();
                // Posted on each successful load, including the reloads after a reply or a delete.
                EventBus.getDefault().post(new UserUpdate());
            }else {
                view.setVisibility(View.GONE);
            }

        }

    }

}

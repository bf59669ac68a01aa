/*
 * Shows one book review with its replies and lets the user reply, like and delete. onCreate reads
 * the review id, then after a short delay builds the list, the header holder and the listeners,
 * and calls requestData. requestData loads one page of replies for that id and rebuilds the header
 * from the review in the same response. The fields replyObj, replyId and reReplyId hold the
 * current reply target: list and nested-list clicks set them, reply() reads them to pick the
 * request, and resetReply returns them to a plain reply to the review. Each successful reply or
 * delete, and each edit event from EventBus, resets paging to page 1 and reloads.
 */
package com.beltetec.reader.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.BaseResopnse;
import com.beltetec.reader.newui.bean.BookReview;
import com.beltetec.reader.newui.bean.BookReviewDetail;
import com.beltetec.reader.newui.bean.ReReply;
import com.beltetec.reader.newui.bean.Reply;
import com.beltetec.reader.newui.bean.ReviewLikeResult;
import com.beltetec.reader.newui.bean.event.EditReviewEvent;
import com.beltetec.reader.newui.util.ImageUtil;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.newui.widget.cornerdialog.BaseDialog;
import com.beltetec.reader.newui.widget.cornerdialog.TipsDialog;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.ui.widget.CircleImageView;
import com.beltetec.reader.ui.widget.NoScrollListView;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：书评详情
 */
public class BookReviewDetailActivity extends BaseActivity {

    /**
     * Pull-to-refresh list whose inner ListView carries the review header and the reply rows; its
     * current page is sent with each requestData call.
     */
    @InjectView(R.id.lv_review)
    MyPullToRefreshListView lvReview;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Single input used for every reply mode; its hint names the person being answered, and
     * resetReply clears it.
     */
    @InjectView(R.id.et_comment)
    EditText etComment;

    /**
     * Intent extra key under which getLaunchIntent stores the review id and onCreate reads it
     * back.
     */
    public static final String REVIEDID = "review_id";
    /**
     * Id of the review shown. It stays 0 if the launching intent lacks the extra, and it is sent
     * with every detail request and every reply to the review.
     */
    private int review_id = 0;

    private HeaderViewHolder headerViewHolder = null;
    /**
     * Reply rows. After setFistPage, index 0 is always an empty placeholder Reply, so real replies
     * start at index 1.
     */
    private QuickAdapter<Reply> adapter;


    /**
     * Builds the intent that opens this screen for one review, with the id stored under REVIEDID.
     */
    public static Intent getLaunchIntent(Context activity, int reviewId) {
        Intent intent = new Intent(activity, BookReviewDetailActivity.class);
        intent.putExtra(REVIEDID, reviewId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resizing the window when the soft keyboard opens keeps the comment input and submit
        // button visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_book_detali);
        ButterKnife.inject(this);
        initPubliceView();
        initTitleBar("书评详情");
        review_id = getIntent().getIntExtra(REVIEDID, 0);
        // The rest of setup runs 50 ms later on the main thread. initListview must come before
        // clickEvent, because clickEvent uses the header holder it creates. showLoadingBar comes
        // before requestData so that the first response can hide it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                FontUtil.setTypeface(1, btnSubmit);
                FontUtil.setTypeface(2, etComment);

                EventBus.getDefault().register(mContext);
                initListview();
                clickEvent();
                showLoadingBar();
                requestData();

            } }, 50);
    }
    //初始化视图
    public void initListview() {
        final View view = View.inflate(mContext, R.layout.view_head_review_detail, null);
        headerViewHolder = new HeaderViewHolder(view);
        // The header is added with isSelectable false, so the inner ListView treats it as a row
        // that cannot be selected; taps on it are handled by the listener that clickEvent sets on
        // the view.
        lvReview.getRefreshableView().addHeaderView(view, null, false);

        adapter = new QuickAdapter<Reply>(mContext, R.layout.item_review_detail_lv) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final Reply item) {
                // Adapter position 0 is the placeholder from setFistPage, so its content block is
                // hidden; every later row is filled from its Reply.
                if (helper.getPosition() >= 1) {
                    helper.setVisible(R.id.rl_content, true);
                    helper.setText(R.id.tv_nickname, item.getNickname())
                            .setText(R.id.tv_time, item.getTime())
                            .setText(R.id.tv_thumb_up, item.getLike() + "")
                            .setText(R.id.tv_content, item.getContent())
                            .setImageUrl(R.id.img_avatar, item.getAvatar());
                    CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_nickname), item.getVip());
                    TextView tvThumbUp = helper.getView(R.id.tv_thumb_up);
                    // The link counts replies beyond three: a count of 5 shows 2 remaining, and a
                    // count of 3 or less hides the link.
                    if (item.getReply() - 3 > 0) {
                        helper.setVisible(R.id.tv_see_more, true);
                        helper.setText(R.id.tv_see_more, "查看剩余" + (item.getReply() - 3) + "条评论");
                    } else {
                        helper.setVisible(R.id.tv_see_more, false);
                    }
                    //点击查看更多
                    helper.setOnClickListener(R.id.tv_see_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ReplyListActivity.class);
                            intent.putExtra("replyId", item.getReply_id());
                            startActivity(intent);
                        }
                    });
                    //回复列表
                    NoScrollListView lv_reply = helper.getView(R.id.lv_reply);
                    // Builds a new nested adapter for this row on every bind; the block holding it
                    // is shown only when the reply has at least one nested reply.
                    setReReplyListView(lv_reply, item);
                    if (item.getRe_reply() != null && item.getRe_reply().size() > 0) {
                        helper.setVisible(R.id.ll_replay, true);
                    } else {
                        helper.setVisible(R.id.ll_replay, false);
                    }

                    // The icon follows the liked flag. A like request is sent only while that flag
                    // is 0, and replyLike sets it to 1 after success, so a second tap sends
                    // nothing.
                    if (item.getLiked() == 1) {
                        CommonUtil.setDrawableLeft(mContext, R.drawable.icon_liked, tvThumbUp);
                    } else {
                        CommonUtil.setDrawableLeft(mContext, R.drawable.icon_thumb_up, tvThumbUp);
                    }
                    helper.setOnClickListener(R.id.tv_thumb_up, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (item.getLiked() == 0) {
                                // helper.getPosition() is the adapter index, the same index
                                // replyLike uses to find and update the item.
                                replyLike(helper.getPosition());
                            }
                        }
                    });
                    // Delete is offered only on the current user's own replies, matched by uid.
                    if (item.getUid() == CommonUtil.getUID(mContext)) {
                        helper.setVisible(R.id.tv_delete, true);
                    } else {
                        helper.setVisible(R.id.tv_delete, false);
                    }
                    helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only the reply id is non-zero, so the delete request targets this
                            // reply; the review and nested ids go as 0.
                            showDeleteDialog(0, item.getReply_id(), 0);

                        }
                    });
                } else {
                    helper.setVisible(R.id.rl_content, false);
                }

            }
        };

        setRefreshListeners();
        lvReview.setAdapter(adapter);
        setFistPage(null);
    }

    /**
     * 设置回复列表
     */
    private void setReReplyListView(NoScrollListView lvReply, final Reply reply) {
        // One adapter per parent reply, filled with that reply's nested replies. Each row shows
        // nickname, time, text and avatar, plus a "reply to" label when reply_to is not empty.
        final QuickAdapter<ReReply> replyAdapter = new QuickAdapter<ReReply>(mContext, R.layout.item_detali_rews) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ReReply item) {
                helper.setText(R.id.tv_nickname, item.getNickname()).setText(R.id.tv_time, item.getTime()).setText(R.id.tv_msg, item.getContent()).setImageUrl(R.id.img_avatar, item.getAvatar());
                CommonUtil.setNickNameColor((TextView) helper.getView(R.id.tv_nickname), item.getVip());

                if (!StringUtils.isNullOrEmpty(item.getReply_to())) {
                    helper.setText(R.id.tv_reply_to, "回复" + item.getReply_to());
                    helper.setVisible(R.id.tv_reply_to, true);
                } else {
                    helper.setVisible(R.id.tv_reply_to, false);
                }
                if (item.getUid() == CommonUtil.getUID(mContext)) {
                    helper.setVisible(R.id.tv_delete, true);
                } else {
                    helper.setVisible(R.id.tv_delete, false);
                }
                helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deleting a nested reply sends only its own id, with the review and reply
                        // ids as 0.
                        showDeleteDialog(0, 0, item.getRe_reply_id());

                    }
                });


            }
        };
        lvReply.setAdapter(replyAdapter);
        // The nested list shows the parent's re_reply list as given, with no limit applied here.
        replyAdapter.replaceAll(reply.getRe_reply());
        //点击回复列表
        lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                replyObj = 3;
                CommonUtil.showInput(mContext, etComment);
                replyId = reply.getReply_id();
                reReplyId = ((ReReply) replyAdapter.getItem(position)).getRe_reply_id();
                etComment.setHint("回复 " + ((ReReply) replyAdapter.getItem(position)).getNickname());

            }
        });

    }

    /**
     * 设置书评回复刷新
     */
    public void setRefreshListeners() {

        // Pulling down calls requestData with whatever page the list reports. Pulling up does
        // nothing here; later pages are requested by the auto-load listener below.
        lvReview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvReview.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });
        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting 2 maps the list position to an adapter index, counting two rows in
                // the inner ListView ahead of the adapter's rows; adapter index 0 is the
                // placeholder.
                if (adapter.getItem(position - 2) != null) {
                    // Mode 2 targets a reply, so any earlier nested reply id is cleared.
                    replyObj = 2;
                    reReplyId = 0;
                    CommonUtil.showInput(mContext, etComment);
                    replyId = adapter.getItem(position - 2).getReply_id();
                    etComment.setHint("回复 " + adapter.getItem(position - 2).getNickname());
                }
            }
        });
    }

    private void clickEvent() {
        // Submit sends the reply chosen by the current mode. Tapping the header goes back to
        // replying to the review. Tapping the book block opens that book's detail page, with its
        // id passed as a string.
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reply();
            }
        });
        headerViewHolder.view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetReply();
            }
        });

        headerViewHolder.rlBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BookDetailActivity.getLaunchIntent(mContext, headerViewHolder.review.getBook_id() + ""));
            }
        });
    }

    /**
     * 请求书评详情数据
     */
    public void requestData() {
        // With status 0, a non-empty list replaces the rows on the first page or is appended on
        // later pages. A non-zero status ends loading as ERROR and shows the server message.
        // Whenever a response arrives, the header is rebuilt from response.getReview().
        BookReviewRequestHelper.BookDetali(mContext, new IResponseCallBack<BookReviewDetail>() {
            @Override
            public void onResponse(final BookReviewDetail response) {

                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        if (response.getList() != null && response.getList().size() > 0) {
                            if (lvReview.isFistPage()) {
                                setFistPage(response.getList());
                            } else {
                                adapter.addAll(response.getList());
                            }
                            lvReview.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        } else {
                            // An empty page ends loading as NO_MORE_DATA. On the first page the
                            // list is reset to just the placeholder.
                            if (lvReview.isFistPage()) {
                                setFistPage(null);
                            }
                            lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                        }

                    } else {
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                        Tip.show(response.getMsg());
                    }
                    headerViewHolder.initData(response.getReview());
                } else {
                    Tip.show("刷新数据失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {

                // A network failure ends loading as NO_NET. The full no-network view appears only
                // when the first page failed, so a failed later page leaves the loaded rows in
                // place.
                hideLoadingBar();
                lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                if (lvReview.isFistPage()) {
                    showNoNet();
                }
            }
        }, review_id, lvReview.getCurPage());
    }

    /**
     * 设置首页数据
     */
    private void setFistPage(List<Reply> list) {
        // Clears the adapter and re-adds the placeholder at index 0 before the replies; with null,
        // only the placeholder remains.
        adapter.clear();
        adapter.add(new Reply());
        if (list != null) {
            adapter.addAll(list);
        }
    }

    /**
     * 回复
     */
    private void reply() {

        // Input that is only whitespace counts as empty. Mode 1 replies to the review; modes 2 and
        // 3 both go through replyComment, which sends whatever replyId and reReplyId the list
        // clicks set.
        if (StringUtils.isNullOrEmpty(etComment.getText().toString().trim())) {
            Tip.show("评论内容不能为空");
        } else {
            if (replyObj == 1) {
                replyReview();
            } else {
                replyComment();
            }

        }
    }

    /**
     * 回复书评
     */
    private void replyReview() {
        showLoadingBar();
        // Sends the trimmed text as a reply to the review. On success, paging goes back to page 1
        // before requestData, so the response replaces the rows instead of being appended;
        // resetReply then clears the input and the mode.
        BookReviewRequestHelper.replayReview(mContext, review_id, etComment.getText().toString().trim(), new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("回复成功");
                        lvReview.setCurPage(1);
                        requestData();
                        resetReply();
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
     * 回复评论
     */
    private void replyComment() {
        showLoadingBar();
        // Covers mode 2, a reply to a reply with reReplyId 0, and mode 3, a reply to a nested
        // reply with both ids set. Success is handled as in replyReview.
        BookReviewRequestHelper.replayComment(mContext, replyId, reReplyId, etComment.getText().toString().trim(), new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                hideLoadingBar();
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("回复成功");
                        lvReview.setCurPage(1);
                        requestData();
                        resetReply();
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
     * 重置编写的内容，隐藏键盘，恢复输入框提示
     */
    private void resetReply() {
        // Returns to mode 1 and zeroes both target ids, so a later submit cannot reuse an old
        // target.
        replyObj = 1;
        replyId = 0;
        reReplyId = 0;
        etComment.setHint("");
        etComment.setText("");
        CommonUtil.hideInput(mContext, etComment);
    }

    /**
     * 点赞
     */
    private void reviewLike() {
        // On success, only the header is updated in place through likeReview; no reload follows.
        BookReviewRequestHelper.reviewLike(mContext, new IResponseCallBack<ReviewLikeResult>() {
            @Override
            public void onResponse(ReviewLikeResult response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        headerViewHolder.likeReview();
                    } else {
                        Tip.show(response.getMsg());
                    }
                } else {
                    Tip.show("点赞失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("点赞失败");
            }
        }, review_id);
    }

    /**
     * 评论点赞
     *
     * @param position 点赞的item项
     */
    private void replyLike(final int position) {
        // The request carries the reply id at this adapter index. On success, the same item gets
        // its like count raised by one and liked set to 1, and the list is redrawn without a
        // reload.
        BookReviewRequestHelper.replyLike(mContext, new IResponseCallBack<ReviewLikeResult>() {
            @Override
            public void onResponse(ReviewLikeResult response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        adapter.getItem(position).setLike(adapter.getItem(position).getLike() + 1);
                        adapter.getItem(position).setLiked(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        Tip.show(response.getMsg());
                    }

                } else {
                    Tip.show("点赞失败");
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show("点赞失败");
            }
        }, adapter.getItem(position).getReply_id());

    }

    /**
     * 显示删除评论的dialog
     *
     * @param reviewId   书评id
     * @param replyId    评论id
     * @param reReplyId  回复id
     */
    private void showDeleteDialog(final int reviewId, final int replyId, final int reReplyId) {

        // The dialog is shown before its texts are set. Only the ok action is handled, and it
        // passes the three ids to delete unchanged.
        final TipsDialog dialog = new TipsDialog(mContext);
        dialog.show();
        dialog.setMsg("评论删除后无法恢复\n是否确认删除?");
        dialog.setOkMsg("确定");
        dialog.setMegAlign(Gravity.CENTER);
        dialog.setBaseDialogListener(new BaseDialog.BaseDialogListener<TipsDialog>() {
            @Override
            public void ok(TipsDialog tipsDialog) {
                delete(reviewId, replyId, reReplyId);

            }
        });
    }

    private void delete(int reviewId, int replyId, int reReplyId) {
        // The three ids pick what is removed; each shown caller sets exactly one of replyId or
        // reReplyId. Success reloads from page 1.
        BookReviewRequestHelper.deleteReview(mContext, reviewId, replyId, reReplyId, new IResponseCallBack<BaseResopnse>() {
            @Override
            public void onResponse(BaseResopnse response) {
                if (response != null) {
                    if (response.getStatus() == 0) {
                        Tip.show("删除成功");
                        lvReview.setCurPage(1);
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

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        // Passes the header's current review to the edit screen. initData sets the edit action
        // only when the current user wrote the review.
        Intent intent = new Intent(mContext,EditBookReviewActivity.class);
        intent.putExtra("Bookreview", headerViewHolder.review);
        startActivity(intent);
    }

    /**
     * header
     */
    class HeaderViewHolder {
        /**
         * Root of the inflated header, kept so that clickEvent can attach the reset listener to
         * it.
         */
        View view;
        @InjectView(R.id.img_author_head)
        CircleImageView imgAuthorHead;
        @InjectView(R.id.tv_author)
        TextView tvAuthor;
        @InjectView(R.id.tv_thumb_up)
        TextView tvThumbUp;
        @InjectView(R.id.tv_review)
        TextView tvReview;
        @InjectView(R.id.voice_review)
        VoiceView voiceReview;
        @InjectView(R.id.tv_book_name)
        TextView tvBookName;
        @InjectView(R.id.img_book_cover)
        ImageView imgBookCover;
        @InjectView(R.id.tv_book_words)
        TextView tvBookWords;
        @InjectView(R.id.tv_end_type)
        TextView tvEndType;
        @InjectView(R.id.tv_sub_category)
        TextView tvSubCategory;
        @InjectView(R.id.tv_tag1)
        TextView tvTag1;
        @InjectView(R.id.tv_tag2)
        TextView tvTag2;
        @InjectView(R.id.tv_tag3)
        TextView tvTag3;
        @InjectView(R.id.line_bottom)
        View lineBottom;
        @InjectView(R.id.rl_book)
        RelativeLayout rlBook;

        /**
         * Last review passed to initData; it is null if a response carried none. The book click,
         * the edit action and likeReview all read it.
         */
        BookReview review;

        public HeaderViewHolder(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
        }

        /**
         * Runs on every response. The like listener reads the review captured here, so it likes
         * only a loaded review that is not yet liked. With a null review, the views keep their
         * previous content, except that the like listener is replaced and the bottom line is
         * hidden.
         */
        public void initData(final BookReview review) {
            this.review = review;
            tvThumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (review != null && review.getLiked() == 0) {
                        reviewLike();
                    }
                }
            });
            lineBottom.setVisibility(View.GONE);
            if (review != null) {
                // The edit action in the title bar is added only when the review's uid matches the
                // current user's.
                if (review.getUid() == CommonUtil.getUID(mContext)) {
                    setHeadRight("编辑");
                }

                tvAuthor.setText(review.getNickname());
                CommonUtil.setNickNameColor(tvAuthor, review.getVip());
                tvBookName.setText(review.getBook_name());
                tvBookWords.setText(" | " + CommonUtil.getWords(review.getWords()));
                tvEndType.setText(CommonUtil.getEndType(review.getEnd_type() + ""));
                tvThumbUp.setText(review.getLike() + "");

                if (review.getLiked() == 1) {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_liked, tvThumbUp);
                } else {
                    CommonUtil.setDrawableLeft(mContext, R.drawable.icon_thumb_up, tvThumbUp);
                }

                if (!StringUtils.isNullOrEmpty(review.getContent())) {
                    tvReview.setText(review.getContent());
                    tvReview.setVisibility(View.VISIBLE);
                } else {
                    tvReview.setVisibility(View.GONE);
                }
                // The msg field holds the voice clip's URL and msg_time its duration; with no URL,
                // the player is hidden.
                if (StringUtils.isNullOrEmpty(review.getMsg())) {
                    voiceReview.setVisibility(View.GONE);
                } else {
                    voiceReview.setVisibility(View.VISIBLE);
                    voiceReview.setVoiceUrl(review.getMsg());
                    voiceReview.setDuration(review.getMsg_time());
                }

                tvSubCategory.setText(review.getSub_category());
                // Up to three tags are shown. A list longer than three shows its first three.
                if (review.getTags() != null && review.getTags().size() > 0) {
                    if (review.getTags().size() >= 3) {
                        tvTag1.setText(review.getTags().get(0).getName());
                        tvTag2.setText(review.getTags().get(1).getName());
                        tvTag3.setText(review.getTags().get(2).getName());
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.VISIBLE);
                        tvTag3.setVisibility(View.VISIBLE);
                    } else if (review.getTags().size() == 2) {
                        tvTag1.setText(review.getTags().get(0).getName());
                        tvTag2.setText(review.getTags().get(1).getName());
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.VISIBLE);
                        tvTag3.setVisibility(View.GONE);
                    } else if (review.getTags().size() == 1) {
                        tvTag1.setText(review.getTags().get(0).getName());
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.GONE);
                        tvTag3.setVisibility(View.GONE);
                    }
                } else {
                    tvTag1.setVisibility(View.GONE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                }
                ImageUtil.setImageUri(mContext, imgAuthorHead, review.getAvatar());
                ImageUtil.setImageUri(mContext, imgBookCover, review.getCover());


            }
        }

        /**
         * Called only after a successful like request. It raises the count by one, marks the
         * review liked and switches the icon, with no reload.
         */
        public void likeReview() {
            review.setLike(review.getLike() + 1);
            review.setLiked(1);
            tvThumbUp.setText(review.getLike() + "");
            CommonUtil.setDrawableLeft(mContext, R.drawable.icon_liked, tvThumbUp);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground; the holder is still null if
        // the delayed setup has not run yet.
        if (headerViewHolder != null) {
            headerViewHolder.voiceReview.stop();
        }
    }

    /**
     * Reply target state: replyObj 1 answers the review, 2 answers a reply (replyId), and 3
     * answers a nested reply (replyId and reReplyId). List clicks set it, reply() reads it, and
     * resetReply restores mode 1.
     */
    private int replyObj = 1;
    private int replyId = 0;
    private int reReplyId = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 编辑书评完成接受消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditFinishMessage(EditReviewEvent editReviewEvent) {
        // Paging goes to page 1 first, so requestData replaces the rows and rebuilds the header
        // from the edited review.
        lvReview.setCurPage(1);
        showLoadingBar();
        requestData();
    }
}

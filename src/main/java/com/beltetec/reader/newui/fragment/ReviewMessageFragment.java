/*
 * Lists the user's book reviews with their like, reply and unread counts; a tap opens either the
 * message thread or the review detail. lvReview tracks paging itself: each request sends
 * lvReview.getCurPage(), and the answer replaces or extends the adapter depending on isFistPage.
 * Pull-down, auto-load, refresh() and the UserUpdate event all go through requestBookReviewData. A
 * first-page answer also passes unread counts to the host when the host is a MineMessageActivity.
 */
package com.beltetec.reader.newui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.BookReviewDetailActivity;
import com.beltetec.reader.newui.activity.MessageActivity;
import com.beltetec.reader.newui.activity.MineMessageActivity;
import com.beltetec.reader.newui.bean.ReviewMsgList;
import com.beltetec.reader.newui.bean.event.UserUpdate;
import com.beltetec.reader.newui.widget.VoiceView;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewMessageFragment extends BaseFragment {
    @InjectView(R.id.lv_review)
    MyPullToRefreshListView lvReview;

    /**
     * Holds the rows shown in lvReview; its size decides whether the empty view is shown.
     */
    private QuickAdapter<ReviewMsgList.ReviewMsg> adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_review_message;
    }

    @Override
    public void initView() throws Exception {
        EventBus.getDefault().register(this);
        initPubliceView();
        initNoDataView();
        initpullListview();
        requestBookReviewData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initpullListview() {
        adapter = new QuickAdapter<ReviewMsgList.ReviewMsg>(mActivity, R.layout.item_book_review) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReviewMsgList.ReviewMsg item) {
                // The counts are joined with an empty string so that text, not a number, is passed
                // to setText.
                helper.setText(R.id.tv_book_name, item.getBook_name())
                      .setText(R.id.tv_like, item.getLike() + "")
                      .setText(R.id.tv_msg_count, item.getReply() + "")
                      .setImageUrl(R.id.img_cover, item.getCover());
                // The badge is hidden explicitly when the count is zero so a reused row does not
                // keep another item's badge.
                if (item.getUnread() > 0) {
                    helper.setText(R.id.tv_unread_msg, item.getUnread() + "");
                    helper.setVisible(R.id.tv_unread_msg, true);
                } else {
                    helper.setVisible(R.id.tv_unread_msg, false);
                }

                // Text content takes priority. The voice player is shown only when the text is
                // empty and a voice URL exists; if neither exists, both views are hidden.
                if (!StringUtils.isNullOrEmpty(item.getContent())) {
                    helper.setText(R.id.tv_review, item.getContent());
                    helper.setVisible(R.id.tv_review, true);
                    helper.setVisible(R.id.voice_review, false);
                } else if (!StringUtils.isNullOrEmpty(item.getMsg())) {
                    helper.setVisible(R.id.tv_review, false);
                    helper.setVisible(R.id.voice_review, true);
                    VoiceView voiceView = ((VoiceView) helper.getView(R.id.voice_review));
                    voiceView.setDuration(item.getMsg_time());
                    voiceView.setVoiceUrl(item.getMsg());
                } else {

                    helper.setVisible(R.id.tv_review, false);
                    helper.setVisible(R.id.voice_review, false);
                }
            }
        };
        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 因为前面还有个header
                if (adapter.getItem(position - 1).getUnread() > 0) {
                    // A tap on the first row arrives as position 1 and reads item 0. Unread items
                    // open the thread under the key "reviewid", and the others open the detail
                    // under "review_id".
                    Intent intent = new Intent(mActivity, MessageActivity.class);
                    intent.putExtra("reviewid", adapter.getItem(position - 1).getReview_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, BookReviewDetailActivity.class);
                    intent.putExtra("review_id", adapter.getItem(position - 1).getReview_id());
                    startActivity(intent);
                }
            }
        });
        lvReview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                requestBookReviewData();
            }

            // Pull-up is left empty; further pages arrive through the auto-load listener instead.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

            }
        });
        lvReview.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestBookReviewData();
            }
        });
        lvReview.setAdapter(adapter);
    }

    private void requestBookReviewData() {
        // The page to fetch comes from lvReview rather than from a counter in this fragment.
        BookReviewRequestHelper.BookReviewdata(mActivity,
                new IResponseCallBack<ReviewMsgList>() {
                    @Override
                    public void onResponse(ReviewMsgList reviewMsgList) {
                        hideLoadingBar();
                        // The refresh is finished once without a type, then again below with the
                        // outcome.
                        lvReview.finishRefresh();
                        if (reviewMsgList != null) {
                            // Status 0 counts as success; any other status ends the list as
                            // NO_MORE_DATA, and a null answer ends it as NO_DATA.
                            if (reviewMsgList.getStatus() == 0) {
                                // Unread totals are pushed to the host only for page 1, so loading
                                // later pages does not overwrite them.
                                if (reviewMsgList.getCurr_page() == 1) {
                                    updateUnreadStatus(reviewMsgList);
                                }
                                if (reviewMsgList.getList() != null && reviewMsgList.getList().size() > 0) {
                                    lvReview.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                                    // A first page replaces earlier rows, while later pages are
                                    // appended; an empty list marks the end of the data.
                                    if (lvReview.isFistPage()) {
                                        adapter.replaceAll(reviewMsgList.getList());
                                    } else {
                                        adapter.addAll(reviewMsgList.getList());
                                    }
                                } else {
                                    lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                                }
                            } else {
                                lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                            }
                        } else {
                            lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_DATA);
                        }
                        // After any answer, the empty view follows the adapter's size, so rows
                        // that are already loaded stay visible even when a page comes back empty.
                        showNoData(adapter.getData().size() == 0 ? true : false);

                    }

                    @Override
                    public void onErrorResponse(DataError error) {
                        // On a network error the loaded rows are kept and the footer shows NO_NET.
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                        showNoData(adapter.getData().size() == 0 ? true : false);
                    }
                },lvReview.getCurPage());
    }

    private void updateUnreadStatus(ReviewMsgList reviewMsgList) {
        // Only a MineMessageActivity host receives the counts; any other host, or a detached
        // fragment, is skipped.
        if (getActivity() != null && getActivity() instanceof MineMessageActivity) {
            ((MineMessageActivity) getActivity()).updateUnreadStatus(reviewMsgList);
        }
    }

    public void refresh() {
        // Requests whatever page lvReview currently holds, without resetting it first.
        requestBookReviewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UserUpdate userUpdate) {
        // The page is set back to 1 before the request so the answer replaces the list for the
        // updated user.
        lvReview.setCurPage(1);
        requestBookReviewData();
    }
}

/*
 * Shows the user's book reviews in a pull-to-refresh list and opens either a message screen or a
 * review detail screen when a row is tapped. onCreate binds the views, sets up the adapter and
 * listeners, registers with EventBus and sends the first request. Pull-down, auto-load and a
 * UserUpdate event all call requestBookReviewData. It asks for the list's current page, and its
 * callback replaces the rows on the first page or appends them on later pages. The page state
 * lives in lvReview and is read by both the request and the callback, and the EventBus
 * registration is undone in onDestroy.
 */
package com.beltetec.reader.newui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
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

public class MineBookReviewActivity extends BaseActivity {
    @InjectView(R.id.lv_review)
    MyPullToRefreshListView lvReview;

    /**
     * Holds the rows shown in lvReview; created in initpullListview and refilled by the response
     * callback.
     */
    private QuickAdapter<ReviewMsgList.ReviewMsg> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_book_review);
        // Must run after setContentView so that lvReview exists before initpullListview and the
        // first request use it.
        ButterKnife.inject(this);
        initTitleBar("我的书评");
        setHeadImage(R.drawable.icon_edit_review);
        initPubliceView();
        initpullListview();
        // Paired with the unregister in onDestroy; onUserUpdate is delivered on the main thread.
        EventBus.getDefault().register(this);
        requestBookReviewData();

    }

    @Override
    public void doHeadRightClick() {
        super.doHeadRightClick();
        // The header's right button, given the edit icon in onCreate, opens
        // ReviewSelectBooksActvity.
        startActivity(new Intent(mContext, ReviewSelectBooksActvity.class));
    }

    private void initpullListview() {
        adapter = new QuickAdapter<ReviewMsgList.ReviewMsg>(this, R.layout.item_book_review) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReviewMsgList.ReviewMsg item) {
                helper.setText(R.id.tv_book_name, item.getBook_name())
                        .setText(R.id.tv_like, item.getLike() + "")
                        .setText(R.id.tv_msg_count, item.getReply() + "")
                        .setImageUrl(R.id.img_cover, item.getCover());
                // The unread badge shows only for a positive count; otherwise it is hidden, so a
                // reused row never keeps an old count.
                if (item.getUnread() > 0) {
                    helper.setText(R.id.tv_unread_msg, item.getUnread() + "");
                    helper.setVisible(R.id.tv_unread_msg, true);
                } else {
                    helper.setVisible(R.id.tv_unread_msg, false);
                }
                // Text content takes priority over a voice message. Non-empty content shows the
                // text view, else a non-empty msg shows the VoiceView with msg_time as its
                // duration, else both are hidden. Each branch sets both views because rows are
                // reused.
                if (!StringUtils.isNullOrEmpty(item.getContent())) {
                    helper.setText(R.id.tv_review, item.getContent());
                    helper.setVisible(R.id.tv_review, true);
                    helper.setVisible(R.id.voice_review, false);
                } else if (!StringUtils.isNullOrEmpty(item.getMsg())){
                    helper.setVisible(R.id.tv_review, false);
                    helper.setVisible(R.id.voice_review, true);
                    VoiceView voiceView = helper.getView(R.id.voice_review);
                    voiceView.setDuration(item.getMsg_time());
                } else {
                    helper.setVisible(R.id.tv_review, false);
                    helper.setVisible(R.id.voice_review, false);
                }
            }
        };

        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is offset by one from the adapter index, so tapping position 1 reads
                // item 0. Reviews with unread replies open MessageActivity with the extra key
                // reviewid; the others open BookReviewDetailActivity with review_id.
                if (adapter.getItem(position - 1).getUnread() > 0) {
                    Intent intent = new Intent(mContext, MessageActivity.class);
                    intent.putExtra("reviewid", adapter.getItem(position - 1).getReview_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, BookReviewDetailActivity.class);
                    intent.putExtra("review_id", adapter.getItem(position - 1).getReview_id());
                    startActivity(intent);
                }
            }
        });

        // Pull-down re-requests whatever page lvReview reports; pull-up does nothing, since later
        // pages come from the auto-load listener.
        lvReview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestBookReviewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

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

    /**
     * Requests the page given by lvReview.getCurPage(); this method never changes the page itself.
     */
    private void requestBookReviewData() {
        BookReviewRequestHelper.BookReviewdata(mContext, new IResponseCallBack<ReviewMsgList>() {
            @Override
            public void onResponse(ReviewMsgList response) {
                // The plain finishRefresh runs first on every response, and a typed finishRefresh
                // below then reports the outcome.
                lvReview.finishRefresh();
                if (response != null) {
                    // Status 0 with a non-empty list counts as success: the first page replaces
                    // all rows and later pages append to them.
                    if ( response.getStatus() == 0 && response.getList() != null && response.getList().size() > 0) {
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        if (lvReview.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                    } else {
                        // Status 0 with an empty or missing list clears the rows only on the first
                        // page, so an empty later page keeps the earlier rows; a non-zero status
                        // keeps the rows. Both cases end with NO_MORE_DATA.
                        if (response.getStatus() == 0 && lvReview.isFistPage()) {
                            adapter.clear();
                        }
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    // A null response leaves the rows as they are and reports NO_DATA.
                    lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_DATA);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                // On a request error the rows stay as they are and the list shows NO_NET.
                lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
            }
        }, lvReview.getCurPage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the user changes, the page is reset to 1 before requesting, so the reload starts from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UserUpdate userUpdate) {
        lvReview.setCurPage(1);
        requestBookReviewData();
    }
}

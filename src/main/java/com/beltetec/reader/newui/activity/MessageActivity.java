/*
 * Shows a paged list of notifications about a book review, such as likes and replies, in a
 * pull-to-refresh list. onCreate reads the review id from the intent, registers for EventBus
 * events, sets up the adapter and listeners, and loads the first page. Pulling down resets
 * currPage to 1 and replaces the list; pulling up moves to the next page and appends. A UserUpdate
 * event reloads the list. Tapping a row opens that message's details, and the header link opens
 * the review itself.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.Inform;
import com.beltetec.reader.newui.bean.event.UserUpdate;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookReviewRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {
    /**
     * Intent extra key for the int review id whose notifications are listed.
     */
    public static final String REVIEWID = "reviewid";
    @InjectView(R.id.lv_reply)
    MyPullToRefreshListView lvReply;
    @InjectView(R.id.tv_goto_detail)
    TextView tvGotoDetail;
    private QuickAdapter<Inform.inform> msgadapter;
    /**
     * One-based page index sent with each request; page 1 replaces the adapter's items and later
     * pages append.
     */
    private int currPage = 1;
    /**
     * Overwritten in onCreate from the intent, which gives 0 when the extra is missing.
     */
    private int reviewId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message2);
        ButterKnife.inject(this);
        initTitleBar("消息");
        reviewId = getIntent().getIntExtra(REVIEWID, 0);
        // Registered before the first load and unregistered in onDestroy, so onUserUpdate only
        // runs while the screen exists.
        EventBus.getDefault().register(this);
        initListview();
        clickEvent();
        requestData();
    }

    private void initListview() {
        msgadapter = new QuickAdapter<Inform.inform>(this, R.layout.item_notify) {
            @Override
            protected void convert(BaseAdapterHelper helper, Inform.inform item) {
                helper.setImageUrl(R.id.img_avatar, item.getAvatar())
                        .setText(R.id.tv_content, item.getContent())
                        .setText(R.id.tv_nickname, item.getNickname())
                        .setText(R.id.tv_time, item.getTime());
                // Type codes: 1 and 2 are likes on a review and on a reply, 3 and 4 are replies to
                // a review and to a comment; any other value sets neither label.
                if (item.getType() == 1) {
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");

                } else if (item.getType() == 2) {
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的回复");
                } else if (item.getType() == 3) {
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");
                } else if (item.getType() == 4) {
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你评论");
                }
            }
        };

        lvReply.setAdapter(msgadapter);
        lvReply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                currPage = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The page is advanced before the request and is not stepped back on an error or
                // an empty result.
                currPage++;
                requestData();
            }
        });
        lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter index is position minus one, e.g. tapping position 1 opens the first
                // message.
                startActivity(MessageDetailsActivity.getLaunchIntent(mContext, msgadapter.getItem(position - 1).getMsg_id(), msgadapter.getItem(position - 1).getType(), 1));
            }
        });
    }

    private void clickEvent() {
        tvGotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BookReviewDetailActivity.getLaunchIntent(mContext, reviewId));
            }
        });
    }

    private void requestData() {
        BookReviewRequestHelper.BookreviewInform(mContext, new IResponseCallBack<Inform>() {
            @Override
            public void onResponse(Inform response) {
                if (response != null) {
                    // A non-zero status or an empty list is reported as no more data and leaves
                    // the current items unchanged.
                    if (response.getStatus() == 0 && response.getList() != null && response.getList().size() > 0) {

                        if (currPage == 1) {
                            msgadapter.replaceAll(response.getList());
                        } else {
                            msgadapter.addAll(response.getList());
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
                // On failure the list keeps its items and currPage keeps its value.
                Tip.show("刷新数据失败");
                lvReply.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
            }
        }, reviewId, currPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(UserUpdate userUpdate) {
        // setCurPage resets the list widget's page, while requestData sends this activity's
        // currPage field.
        lvReply.setCurPage(1);
        showLoadingBar();
        requestData();
    }
}

/*
 * Shows a message screen with two pull-to-refresh lists, a review list and a notice list, with
 * only one visible at a time. Tapping either header label toggles the lists and the two header
 * images, resets that list to page 1 and fetches it. Both fetches go through
 * BookRequestHelper.requestNotice and differ only in which list's page they send and the trailing
 * kind argument, 2 for reviews and 1 for notices. Their responses follow the same rules:
 * first-page results replace the adapter contents, later pages append, and the list's refresh
 * state is closed with a FinishType. The review list is the one loaded on open.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.InforMation;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息中心
 */
public class InforMationActivity extends BaseActivity {

    @InjectView(R.id.lv_review) MyPullToRefreshListView lvReview;
    @InjectView(R.id.lv_notice) MyPullToRefreshListView lvNotice;
    @InjectView(R.id.tv_message) TextView tvMessage;
    @InjectView(R.id.tv_contact) TextView tvContact;
    @InjectView(R.id.iv_backs) ImageView iv_backs;
    @InjectView(R.id.img_tongzhi) ImageView img_tongzhi;
    @InjectView(R.id.img_sixin) ImageView img_sixin;

    /**
     * Each adapter belongs to one list and is filled only by that list's request method, so the
     * two lists never share rows.
     */
    private QuickAdapter<InforMation.Informtions> adapter;//通知
    private QuickAdapter<InforMation.Informtions> reviewAdapter;//评论
    private int review_id=0;
    private int type=1;
    int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_mation);
        ButterKnife.inject(this);//必须放在setContentView之后
        initPubliceView();
        initView();
    }

    private void initView() {
        initNoticeListView();
        initReviewListView();
        clickEvent();
        // The screen opens on the review list: it and its header image are shown, and the notice
        // list stays hidden and unloaded until tvContact is tapped.
        img_tongzhi.setVisibility(View.VISIBLE);
        img_sixin.setVisibility(View.GONE);
        lvReview.setVisibility(View.VISIBLE);
        lvNotice.setVisibility(View.GONE);
        // The loading bar is hidden again in either callback of the request.
        showLoadingBar();
        requestReviewData();
    }

    /**
     * 初始化通知列表
     */
    private void initNoticeListView() {
        // Notice rows use item_letter and show the sender, the message and a time that is relative
        // for recent items.
        adapter = new QuickAdapter<InforMation.Informtions>(this,R.layout.item_letter) {
            @Override
            protected void convert(BaseAdapterHelper helper, InforMation.Informtions item) {
                helper.setText(R.id.btn_Email, item.getFrom())
                      .setText(R.id.btn_nama_submit, item.getMsg());
                // The item time is parsed to a long and subtracted from currentTimeMillis, so it
                // is treated as epoch milliseconds.
                long time1 = StringUtils.getString2Long(item.getTime());
                long time = System.currentTimeMillis();
                //与当前时间差值小于3天，直接显示文字：10分钟前
                if (time - time1<(1000*60*60*24*3)){
                    helper.setText(R.id.tv_data, StringUtils.friendlyTimeAgo(time-time1));
                }else{
                    helper.setText(R.id.tv_data, item.getTime());
                }
            }
        };
        lvNotice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestNoticeData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Pull-up does nothing. Further pages arrive only through this auto-load listener, which
        // reuses the same request with whatever page the list currently reports.
        lvNotice.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestNoticeData();
            }
        });
        lvNotice.setAdapter(adapter);
    }

    /**
     * 评论列表初始化
     */
    private void initReviewListView() {
        // Review rows load the sender's avatar from a URL and fill the nickname, message and time,
        // then label the action by type.
        reviewAdapter = new QuickAdapter<InforMation.Informtions>(this,R.layout.item_notify) {
            @Override
            protected void convert(BaseAdapterHelper helper, InforMation.Informtions item) {
                helper.setImageUrl(R.id.img_avatar, item.getAvatar())
                        .setText(R.id.tv_content, item.getMsg())
                        .setText(R.id.tv_nickname, item.getFrom())
                        .setText(R.id.tv_time, item.getTime());

                // 1:赞书评 2:赞回复 3:回复书评 4:回复评论
                if (item.getType() == 1){
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");
                } else   if (item.getType() == 2){
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的回复");
                }else   if (item.getType() == 3){
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");
                }else   if (item.getType() == 4){
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你评论");
                }
            }
        };

        lvReview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               // The click position is one higher than the adapter index, so position 1 opens the
               // first item. That item's nid and type are passed to the detail screen.
               startActivity(MessageDetailsActivity.getLaunchIntent(mContext,reviewAdapter.getItem(position - 1).getNid()
                       ,reviewAdapter.getItem(position - 1).getType(),2));
            }
        });
        lvReview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestReviewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        lvReview.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestReviewData();
            }
        });
        lvReview.setAdapter(reviewAdapter);
    }

    private void clickEvent() {
        //联系我们
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_tongzhi.setVisibility(View.GONE);
                img_sixin.setVisibility(View.VISIBLE);
                lvNotice.setVisibility(View.VISIBLE);
                lvReview.setVisibility(View.GONE);
                // Resetting to page 1 makes the following request ask for the first page again.
                lvNotice.setCurPage(1);
                showLoadingBar();
                requestNoticeData();

            }
        });

        //我的消息
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_tongzhi.setVisibility(View.VISIBLE);
                img_sixin.setVisibility(View.GONE);
                lvReview.setVisibility(View.VISIBLE);
                lvNotice.setVisibility(View.GONE);
                // The review list gets the same page reset before it is reloaded.
                lvReview.setCurPage(1);
                showLoadingBar();
                requestReviewData();
            }
        });

        iv_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 通知列表
     */
    private void requestNoticeData() {
        // Sends the notice list's current page with kind 1. A non-null response with status 0 and
        // a non-empty list ends as SUCCESS. Any other non-null response, whether a non-zero status
        // or a null or empty list, ends as NO_MORE_DATA. A null response ends as ERROR, and a
        // failed request ends as NO_NET.
        BookRequestHelper.requestNotice(mContext, new IResponseCallBack<InforMation>() {

            @Override
            public void onResponse(InforMation response) {
                hideLoadingBar();
                if (response!=null){
                    if (response.getStatus() == 0 && response.getList()!=null && response.getList().size()>0){
                        // On the first page the rows are replaced, so a refresh drops old items.
                        // Later pages are appended.
                        if (lvNotice.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                        lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    }else {
                        lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                }else {
                    lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                }
            }

            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
            }
        },lvNotice.getCurPage(),1);
    }


    /**
     * 评论列表
     */
    private void requestReviewData() {
        // This uses the same outcome rules as the notice request, applied to the review list and
        // its adapter with kind 2.
        BookRequestHelper.requestNotice(mContext, new IResponseCallBack<InforMation>() {

            @Override
            public void onResponse(InforMation response) {
                hideLoadingBar();
                if (response!=null){
                    if (response.getStatus() == 0 && response.getList()!=null && response.getList().size()>0){
                        if (lvReview.isFistPage()) {
                            reviewAdapter.replaceAll(response.getList());
                        } else {
                            reviewAdapter.addAll(response.getList());
                        }
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    }else {
                        lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                }else {
                    lvReview.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                }
            }
            @Override
            public void onErrorResponse(DataError error) {
                lvReview.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                hideLoadingBar();
            }
        },lvReview.getCurPage(),2);
    }

    /**
     * Adds nothing beyond the base class reload.
     */
    @Override
    public void onReloadData() {
        super.onReloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the Umeng analytics SDK can record time spent
        // on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

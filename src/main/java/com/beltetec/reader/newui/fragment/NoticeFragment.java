/*
 * Shows a pull-to-refresh list of review notifications fetched with
 * BookRequestHelper.requestNotice, passing 2 as the last argument. initView builds the list, then
 * the empty-state view, then makes the first request. Pull-down, auto-load and refresh call
 * requestReviewData, which sends the list's current page, replaces or appends rows and shows the
 * empty state from the adapter's total size. Each row shows avatar, sender, message, time and an
 * action phrase chosen by type, and tapping a row opens MessageDetailsActivity for that item.
 */
package com.beltetec.reader.newui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.activity.MessageDetailsActivity;
import com.beltetec.reader.newui.bean.InforMation;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.BookRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;

public class NoticeFragment extends BaseFragment {
    @InjectView(R.id.lv_notice)
    MyPullToRefreshListView lvNotice;
    /**
     * Shared by the row binder, the click handler and both response callbacks. It is created in
     * initpullListview, which must run before any request.
     */
    private QuickAdapter<InforMation.Informtions> reviewAdapter;
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initView() throws Exception {
        initPubliceView();
        initpullListview();
        initNoDataView();
        // Runs last because the callbacks need lvNotice and reviewAdapter to exist.
        requestReviewData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       }

    private void initpullListview() {
        reviewAdapter = new QuickAdapter<InforMation.Informtions>(mActivity, R.layout.item_notify) {
            @Override
            protected void convert(BaseAdapterHelper helper, InforMation.Informtions item) {
                helper.setImageUrl(R.id.img_avatar, item.getAvatar())
                        .setText(R.id.tv_content, item.getMsg())
                        .setText(R.id.tv_nickname, item.getFrom())
                        .setText(R.id.tv_time, item.getTime());

                // Types 1 and 2 share the same action text and differ in the suffix; types 3 and 4
                // share another action text. For any other type neither view is set in this call,
                // so both keep whatever text they last held.
                if(item.getType()==1){
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");
                }else if(item.getType()==2){
                    helper.setText(R.id.tv_reply_action, "赞");
                    helper.setText(R.id.tv_tv_reply_type, "了你的回复");
                }else if(item.getType()==3){
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你的书评");
                }else if(item.getType()==4){
                    helper.setText(R.id.tv_reply_action, "回复");
                    helper.setText(R.id.tv_tv_reply_type, "了你评论");
                }
            }
        };
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List position i is read as adapter index i-1, so the first row, at position 1,
                // opens item 0. The item's nid and type are passed along with the constant 2.
                startActivity(MessageDetailsActivity.getLaunchIntent(
                        mActivity,reviewAdapter.getItem(i-1).getNid(),
                        reviewAdapter.getItem(i-1).getType(),2));
            }
        });
        // Pull-down reloads through requestReviewData, and lvNotice.isFistPage() later decides
        // replace versus append. Pull-up does nothing, so more pages come only from auto-load.
        lvNotice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestReviewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvNotice.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestReviewData();
            }
        });
        lvNotice.setAdapter(reviewAdapter);
    }

    /**
     * The page sent is lvNotice.getCurPage() at call time, so the list's own paging state chooses
     * which page is fetched.
     */
    private void requestReviewData() {
        //请求评论数据
        BookRequestHelper.requestNotice(mActivity, new IResponseCallBack<InforMation>() {
            @Override
            public void onResponse(InforMation response) {
                hideLoadingBar();
                if (response != null) {
                    // Only status 0 with a non-empty list adds rows: the first page replaces them
                    // and later pages append. A nonzero status or an empty list reports
                    // NO_MORE_DATA, and a null response reports ERROR.
                    if (response.getStatus()==0 && response.getList()!= null && response.getList().size() > 0) {
                        if (lvNotice.isFistPage()) {
                            reviewAdapter.replaceAll(response.getList());
                        } else {
                            reviewAdapter.addAll(response.getList());
                        }
                        lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                }
                // The empty state is based on the adapter's total rows, so a failed later page
                // still shows earlier rows.
                showNoData(reviewAdapter.getData().size() == 0);
            }

            @Override
            public void onErrorResponse(DataError error) {
                // A network error changes no rows; it only marks the list NO_NET and hides the
                // loading bar.
                lvNotice.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                hideLoadingBar();
                showNoData(reviewAdapter.getData().size() == 0);
            }
        }, lvNotice.getCurPage(),2);
    }

    /**
     * Public entry point that runs the same request as a pull-down, at the list's current page.
     */
    public void refresh() {
        requestReviewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the user's recharge history as a paged pull-to-refresh list. initView sets up the shared
 * error, loading and no-data views, builds an adapter that formats each Record, wires pull-down
 * and auto-load to requestData, and starts the first load. requestData asks
 * UserRequestHelper.recordList for the page that lvBuy reports. Its callbacks replace or append
 * rows, finish the refresh with a status, and toggle the loading, no-network and no-data views.
 * onResume and onPause report page start and end to analytics.
 */
package com.beltetec.reader.newui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.bean.Record;
import com.beltetec.reader.newui.bean.RecordList;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值记录
 */

public class BuyRecordFragment extends BaseFragment {

    /**
     * Created in initView and filled by requestData's callbacks, so requestData must not run
     * before initView.
     */
    private QuickAdapter<Record> adapter;
    /**
     * Filled by ButterKnife during the base onViewCreated, before initView runs.
     */
    @InjectView(R.id.lv_buy)
    MyPullToRefreshListView lvBuy;

    public BuyRecordFragment() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_record_buy;
    }

    @Override
    public void initView() throws Exception {
        // Must run before requestData, whose callbacks toggle the loading, error and no-data views
        // that these calls look up.
        initPubliceView(0);
        initNoDataView();
        // convert fills one row view from one Record, restyling the title, number, description and
        // time each time.
        adapter = new QuickAdapter<Record>(mActivity, R.layout.item_record_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Record item) {
                TextView tv_record_title = (TextView) helper.getView(R.id.tv_record_title);
                TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
                TextView tv_number = (TextView) helper.getView(R.id.tv_number);
                TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                FontUtil.setTypeface(1, tv_record_title, tv_number);
                FontUtil.setTypeface(2, tv_desc, tv_time);

                tv_record_title.setText(item.getEvent());
                tv_time.setText(item.getDate());
                // A row whose event is the reading-coupon label shows its amount as an expiry text
                // in amber and hides the number. Any other row shows the amount as a count of
                // reading coins in the main colour. getEvent must not be null here, since equals
                // is called on it.
                if (item.getEvent().equals("畅读券")) {
                    tv_record_title.setTextColor(Color.parseColor("#ffb200"));
                    tv_number.setVisibility(View.GONE);
                    tv_desc.setText(item.getAmount() + "到期");
                } else {
                    tv_record_title.setTextColor(Constants.COLOR_MAIN_FRAME);
                    tv_number.setVisibility(View.VISIBLE);
                    tv_number.setText(item.getAmount());
                    tv_desc.setText("阅读币");
                }

            }
        };

        // Pull-down calls requestData, which takes its page from lvBuy, so the list view decides
        // which page is fetched. Pull-up does nothing here because loading more goes through the
        // auto-load listener below.
        lvBuy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvBuy.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });
        lvBuy.setAdapter(adapter);
        // Shows the loading overlay for the first request; both callbacks hide it again.
        super.showLoadingBar();
        requestData();
    }

    private void requestData() {
        // The page number comes from lvBuy.getCurPage, so paging state lives in the list view, not
        // in this fragment.
        UserRequestHelper.recordList(mActivity, lvBuy.getCurPage(), 2, new IResponseCallBack<RecordList>() {
            @Override
            public void onResponse(RecordList response) {
                // Only a non-null response with status 0 counts as success. Anything else finishes
                // the refresh as NO_NET and leaves the rows unchanged.
                if (response != null && response.getStatus() == 0) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        // The first page replaces all rows, so a refresh drops stale entries;
                        // later pages are appended.
                        if (lvBuy.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                        lvBuy.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        // An empty first page clears the list, while an empty later page only
                        // shows a no-more toast. For example, if page 3 returns zero items, the
                        // rows from pages 1 and 2 stay.
                        if (lvBuy.isFistPage()) {
                            adapter.clear();
                        } else {
                            Tip.show("没有更多了");
                        }
                        lvBuy.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }

                } else {
                    lvBuy.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                }
                BuyRecordFragment.super.hideLoadingBar();
                // The no-data view shows whenever the adapter ends up empty, including after a
                // failed first load.
                showNoData(adapter.getData().size() == 0);
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show(error.getErrorMsg());
                lvBuy.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                BuyRecordFragment.super.hideLoadingBar();
                // The error view appears only on the first page, so a failure while loading more
                // keeps the existing rows visible.
                if (lvBuy.isFistPage()) {
                    showNoNet();
                }
                showNoData(adapter.getData().size() == 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics measures the time spent on this page.
        MobclickAgent.onPageStart("BuyRecordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BuyRecordFragment");
    }

    @Override
    public void onReloadData() {
        // super hides the error view before the retry request goes out.
        super.onReloadData();
        requestData();
    }
}

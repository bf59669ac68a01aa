/*
 * Shows the user's charge history as a paged pull-to-refresh list. initView builds a QuickAdapter
 * for Record rows and wires pull-down and auto-load to the same requestData call. It then shows
 * the loading bar and fetches the list's current page. requestData asks UserRequestHelper for that
 * page, and the callback either replaces or appends rows. The callback then reports the outcome to
 * the list through finishRefresh and toggles the inherited loading bar, no-data and no-network
 * views. Umeng page timing starts in onResume and ends in onPause.
 */
package com.beltetec.reader.newui.fragment;

import android.graphics.Color;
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
 * 充值记录区
 */
public class ChargeRecordFragment extends BaseFragment {

    @InjectView(R.id.lv_charge)
    MyPullToRefreshListView lvCharge;

    /**
     * Created in initView. requestData's callback reads and fills it, so initView must run before
     * any request can return.
     */
    private QuickAdapter<Record> adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_record_charge;
    }

    @Override
    public void initView() throws Exception {
        // Prepares the inherited page views, including the no-data view, that the request
        // callbacks later show or hide.
        initPubliceView(0);
        initNoDataView();

        adapter = new QuickAdapter<Record>(mActivity, R.layout.item_record_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, Record item) {
                TextView tv_record_title = helper.getView(R.id.tv_record_title);
                TextView tv_desc = helper.getView(R.id.tv_desc);
                TextView tv_number = helper.getView(R.id.tv_number);
                TextView tv_time = helper.getView(R.id.tv_time);
                FontUtil.setTypeface(1, tv_record_title, tv_number);
                FontUtil.setTypeface(2, tv_desc, tv_time);
                tv_number.setText(item.getAmount());
                tv_record_title.setText(item.getEvent());
                tv_time.setText(item.getDate());
                // A "包月会员" event gets a highlight colour and the unit "个月". Any other event gets
                // the main frame colour and the unit "阅读币". equals is called on getEvent, so the
                // event must not be null here.
                if (item.getEvent().equals("包月会员")) {
                    tv_record_title.setTextColor(Color.parseColor("#ffb200"));
                    tv_desc.setText("个月");
                } else {
                    tv_record_title.setTextColor(Constants.COLOR_MAIN_FRAME);
                    tv_desc.setText("阅读币");
                }
            }
        };
        // Pull-down and auto-load both go through requestData. Which page is fetched depends only
        // on what lvCharge.getCurPage() reports at the moment of the call.
        lvCharge.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            // Pull-up does nothing here. Further pages are requested only through the auto-load
            // listener below.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvCharge.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });
        lvCharge.setAdapter(adapter);


        // 请求数据
        showLoadingBar();
        requestData();
    }

    /**
     * Fetches the page lvCharge currently reports and merges it into the adapter. The same
     * callback serves every trigger, so each branch ends the list's refresh state and the loading
     * bar.
     */
    private void requestData() {
        UserRequestHelper.recordList(mActivity, lvCharge.getCurPage(), 3, new IResponseCallBack<RecordList>() {
            @Override
            public void onResponse(RecordList response) {
                // Status 0 with a non-empty list is the only case that adds rows. Page 1 replaces
                // everything, so a pull-down shows fresh data instead of duplicates, while any
                // later page is appended. The server's total_page is then handed to the list.
                if (null != response && response.getStatus() == 0) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        if (lvCharge.getCurPage() == 1) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                        lvCharge.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        lvCharge.setTotalPage(response.getTotal_page());
                    } else {
                        // An empty page 1 clears stale rows. An empty later page only shows
                        // "没有更多了" and keeps what is loaded. For example, an empty page 3 after two
                        // full pages leaves the rows of pages 1 and 2 in place.
                        if (lvCharge.getCurPage() == 1) {
                            adapter.clear();
                        } else {
                            Tip.show("没有更多了");
                        }
                        lvCharge.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    // A null response or a nonzero status adds nothing, so rows from earlier pages
                    // stay visible.
                    lvCharge.finishRefresh(MyPullToRefreshListView.FinishType.NO_DATA);
                }
                hideLoadingBar();
                // The no-data view follows the adapter, not the response. After a failed page 2
                // with rows already loaded, it stays hidden.
                showNoData(adapter.getData().size() == 0);
            }

            @Override
            public void onErrorResponse(DataError error) {
                Tip.show(error.getErrorMsg());
                lvCharge.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                hideLoadingBar();
                // The no-network view appears only when the failure hit the first page. On a later
                // page the loaded rows remain and only the tip is shown.
                if (lvCharge.isFistPage()) {
                    showNoNet();
                }
                showNoData(adapter.getData().size() == 0);
            }
        });
    }

    @Override
    public void onReloadData() {
        // A reload retries with whatever page the list currently reports.
        super.onReloadData();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so both calls use the same page name.
        MobclickAgent.onPageStart("ChargeRecordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChargeRecordFragment");
    }
}

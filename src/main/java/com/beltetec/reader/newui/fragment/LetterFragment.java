/*
 * Shows a pull-to-refresh list of messages fetched with BookRequestHelper.requestNotice, passing 1
 * as the last argument. initView sets up the shared views, the empty-state view and the list, then
 * makes the first request. Pull-down, auto-load and refresh all call requestData, which sends the
 * list's current page. The response either replaces the adapter's rows or appends to them, then
 * reports a finish type back to the list and shows the empty state from the adapter's total size.
 */
package com.beltetec.reader.newui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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

public class LetterFragment extends BaseFragment {
    @InjectView(R.id.lv_letter)
    MyPullToRefreshListView lvLetter;

    /**
     * Created in initListView and read by the row binder, both response callbacks and the
     * empty-state check, so no request may run before initListView.
     */
    private QuickAdapter<InforMation.Informtions> adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_letter;
    }

    @Override
    public void initView() throws Exception {
        initPubliceView();
        initNoDataView();
        initListView();
        // Runs last because the response callbacks use both lvLetter and the adapter, which
        // initListView has just set up.
        requestData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initListView() {
        adapter = new QuickAdapter<InforMation.Informtions>(mActivity,
                R.layout.item_letter) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   InforMation.Informtions item) {
                helper.setText(R.id.btn_Email, item.getFrom())
                        .setText(R.id.btn_nama_submit, item.getMsg());

                // Entries under 259200000 ms old (3 × 24 × 3600 × 1000, three days) show a
                // relative age. Older ones show the raw time string. Example: an entry 90 minutes
                // old passes 5400000 to friendlyTimeAgo.
                long t = StringUtils.getString2Long(item.getTime());
                long tt =System.currentTimeMillis();
                if((tt-t)<259200000){
                    helper.setText(R.id.tv_data, StringUtils.friendlyTimeAgo((tt-t)));
                }else {
                    helper.setText(R.id.tv_data, item.getTime());
                }
            }
        };
        // Pull-down and auto-load both call requestData; replace versus append is decided later by
        // lvLetter.isFistPage(), not by which listener fired. Pull-up does nothing, so further
        // pages arrive only through auto-load.
        lvLetter.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvLetter.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });
        lvLetter.setAdapter(adapter);
    }

    /**
     * The page comes from lvLetter.getCurPage() at call time, so the list's own paging state
     * chooses which page is fetched.
     */
    private void requestData() {
        BookRequestHelper.requestNotice(mActivity, new IResponseCallBack<InforMation>() {
            @Override
            public void onResponse(InforMation response) {
                hideLoadingBar();
                if (response != null) {
                    // Only status 0 with a non-empty list counts as data. A nonzero status or a
                    // null or empty list reports NO_MORE_DATA, and a null response reports ERROR;
                    // in both cases the rows already shown are kept.
                    if (response.getStatus() == 0 && response.getList() != null && response.getList().size() > 0) {
                        // The first page replaces all rows, so a pull-down does not duplicate
                        // entries; later pages are appended.
                        if (lvLetter.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                        lvLetter.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                    } else {
                        lvLetter.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    lvLetter.finishRefresh(MyPullToRefreshListView.FinishType.ERROR);
                }
                // The empty state follows the adapter's total row count rather than this response.
                // A failed later page therefore keeps earlier rows visible, while an empty first
                // page leaves the view empty.
                showNoData(adapter.getData().size() == 0);
            }


            @Override
            public void onErrorResponse(DataError error) {
                hideLoadingBar();
                // A network error leaves the adapter untouched and only marks the list NO_NET.
                lvLetter.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                showNoData(adapter.getData().size() == 0);
            }
        }, lvLetter.getCurPage(), 1);

    }
    /**
     * Public entry point that runs the same request as a pull-down, using whatever page the list
     * currently holds.
     */
    public void refresh() {
        requestData();
    }
}

/*
 * Shows the user's reading history as a paged pull-to-refresh list. initView builds the adapter
 * and listeners, shows the loading bar and asks for the first page. Pull down, auto-load and
 * reload all go through requestData, which uses the list's current page. The response either
 * replaces or appends rows, or ends the paging with a no-more-data or no-network state. Tapping a
 * row opens that book's detail screen. Page analytics follow resume and pause.
 */
package com.beltetec.reader.newui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.ReadHistory;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.support.UserRequestHelper;
import com.beltetec.reader.support.http.DataError;
import com.beltetec.reader.support.http.IResponseCallBack;
import com.beltetec.reader.ui.activity.BookDetailActivity;
import com.beltetec.reader.util.FontUtil;
import com.umeng.analytics.MobclickAgent;

public class ReadRecordFragment extends BaseFragment {

    @InjectView(R.id.lv_read)
    MyPullToRefreshListView lvRead;

    private QuickAdapter<ReadHistory.ReadRecord> adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_record_read;
    }

    @Override
    public void initView() throws Exception {
        initPubliceView(0);
        initNoDataView();
        adapter = new QuickAdapter<ReadHistory.ReadRecord>(mActivity, R.layout.item_record_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReadHistory.ReadRecord item) {
                TextView tv_record_title = (TextView) helper.getView(R.id.tv_record_title);
                TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                FontUtil.setTypeface(1, tv_record_title);
                FontUtil.setTypeface(2, tv_time);
                // Every row hides the description and number fields and uses a gray title, so only
                // the book name and the date are shown.
                helper.setVisible(R.id.tv_desc, false);
                helper.setVisible(R.id.tv_number, false);
                helper.setTextColor(R.id.tv_record_title, Color.parseColor("#666666"));
                tv_record_title.setText(item.getBook());
                tv_time.setText(item.getDate());
            }
        };
        lvRead.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        lvRead.setOnAutoLoadListener(new MyPullToRefreshListView.OnAutoLoadListener() {
            @Override
            public void autoLoadMore() {
                requestData();
            }
        });
        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter index is the click position minus one, which matches one header row
                // ahead of the data.
                Intent intent = BookDetailActivity.getLaunchIntent(getActivity(), adapter.getItem(i - 1).getBookid());
                startActivity(intent);
            }
        });
        lvRead.setAdapter(adapter);
        showLoadingBar();
        requestData();
    }

    private void requestData() {
        UserRequestHelper.readHistory(mActivity, lvRead.getCurPage(), 1, new IResponseCallBack<ReadHistory>() {
            @Override
            public void onResponse(ReadHistory response) {
                // Only a non-null response with status 0 counts as success. Anything else finishes
                // as NO_NET but keeps the current rows.
                if (response != null && response.getStatus() == 0) {
                    if (response.getList() != null && response.getList().size() > 0) {
                        lvRead.finishRefresh(MyPullToRefreshListView.FinishType.SUCCESS);
                        // The first page replaces the rows and later pages append. Example: page 1
                        // with 10 records shows 10, and page 2 with 5 more shows 15.
                        if (lvRead.isFistPage()) {
                            adapter.replaceAll(response.getList());
                        } else {
                            adapter.addAll(response.getList());
                        }
                    } else {
                        // An empty first page clears stale rows. An empty later page keeps them
                        // and shows a 没有更多了 (no more) toast.
                        if (lvRead.isFistPage()) {
                            adapter.clear();
                        } else {
                            Tip.show("没有更多了");
                        }
                        lvRead.finishRefresh(MyPullToRefreshListView.FinishType.NO_MORE_DATA);
                    }
                } else {
                    lvRead.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                }
                // The loading bar is hidden on every success path. The no-data view depends on the
                // adapter being empty, not on this response alone.
                hideLoadingBar();
                showNoData(adapter.getData().size() == 0);
            }

            @Override
            public void onErrorResponse(DataError error) {
                lvRead.finishRefresh(MyPullToRefreshListView.FinishType.NO_NET);
                hideLoadingBar();
                // The no-network view appears only when the first page fails. A failed later page
                // keeps the rows already loaded.
                if (lvRead.isFistPage()) {
                    showNoNet();
                }
                showNoData(adapter.getData().size() == 0);
            }
        });
    }

    @Override
    public void onReloadData(){
        super.onReloadData();
        // super runs first, then the current page is requested again.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts on resume and ends in onPause.
        MobclickAgent.onPageStart("ReadRecordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReadRecordFragment");
    }
}

/*
 * Shows the user's payment and spending records in a list that can be pulled down to refresh or
 * pulled up to load more, with loading and data driven by PayRecordPresenter. onCreate inflates
 * the layout, binds views, sets up the list and its adapter, and only then attaches itself to the
 * presenter and starts it. The presenter reports back through the View callbacks. Each callback
 * changes the shared records collection and notifies the adapter so the list redraws.
 */
package com.beltetec.reader.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pedrogomez.renderers.RendererAdapter;
import com.qz.reader.R;
import com.beltetec.reader.domain.user.PayRecordsPage;
import com.beltetec.reader.newui.widget.PullHeadRefresh;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;
import com.beltetec.reader.ui.presenter.user.PayRecordPresenter;
import com.beltetec.reader.ui.presenter.user.UserUIModule;
import com.beltetec.reader.ui.renderer.user.Record.RecordsRendererAdapterFactory;
import com.beltetec.reader.ui.renderer.user.RecordsCollection;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.T;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class PayRecordActivity extends BaseActivity implements PayRecordPresenter.View {


    @Inject
    RecordsRendererAdapterFactory adapterFactory;

    @Inject
    PayRecordPresenter presenter;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.ll_empty_case)
    LinearLayout llEmptyCase;

    @InjectView(R.id.lv_records)
    MyPullToRefreshListView lvRecords;

    @InjectView(R.id.fl_loading)
    FrameLayout flLoading;

    RendererAdapter adapter;

    /**
     * The adapter keeps this collection, so the field must not be replaced with a new one. Each
     * change must be followed by notifyDataSetChanged.
     */
    RecordsCollection records = new RecordsCollection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        // Views must be bound before initContent, which uses tvTitle and lvRecords right away.
        injectViews();

        initContent();

        // The view is attached before initialize so that callbacks from the first load have
        // somewhere to go.
        presenter.setView(this);
        presenter.initialize();

        FontUtil.setTypeface(1, tvTitle);

    }

    private void initContent() {

        tvTitle.setText("充值消费记录");

        // Pulling down calls refreshList and pulling up calls nextPage. Mode.BOTH below turns on
        // both gestures.
        lvRecords.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> recentlyBooksPullToRefreshListView) {
                PayRecordActivity.this.presenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> recentlyBooksPullToRefreshListView) {
                // Do work to load more items
                PayRecordActivity.this.presenter.nextPage();
            }
        });

        adapter = adapterFactory.getRecordsRendererAdapter(records);

        lvRecords.setHeaderLayout(new PullHeadRefresh(this));
        lvRecords.setMode(PullToRefreshBase.Mode.BOTH);
        lvRecords.setAdapter(adapter);

    }

    @OnClick(R.id.iv_back)
    void onBackClicked(View view) {
        finish();
    }

    /**
     * Supplies UserUIModule as this activity's extra dependency module, the source of the injected
     * presenter and adapter factory.
     */
    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserUIModule());
        return modules;
    }

    @Override
    public void hideLoading() {
        flLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConnectionErrorMessage() {

    }

    /**
     * Only shows the empty view; nothing here hides it again when records arrive later.
     */
    @Override
    public void showEmptyCase() {
        llEmptyCase.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void showPage(PayRecordsPage payRecordsPage) {
        records.addAll(payRecordsPage.getContents());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(PayRecordsPage payRecordsPage) {
        lvRecords.finishRefresh();
        records.clear();
        records.addAll(payRecordsPage.getContents());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNextPage(PayRecordsPage payRecordsPage) {
        lvRecords.finishRefresh();
        records.addAll(payRecordsPage.getContents());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void lastPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PayRecordActivity.this.lvRecords.finishRefresh();
            }
        }, 100);

        T.showShort(this, getResources().getString(R.string.no_more_data));
    }

}

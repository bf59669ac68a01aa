/*
 * Shows the discover page as a menu list whose rows come from DiscoverPresenter. initView sets the
 * title, wires the list, and then calls presenter.initialize followed by requestData. The
 * presenter answers through showPage, which replaces all rows, and hideRefresh, which stops the
 * swipe indicator. Row taps, the search icon and pull-down refresh are all forwarded to the
 * presenter, so the fragment itself only draws rows.
 */
package com.beltetec.reader.newui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.qz.reader.R;
import com.beltetec.reader.newui.presenter.DiscoverPresenter;

import java.util.List;

/**
 * 发现页
 */
public class DiscoverFragment extends BaseFragment implements DiscoverPresenter.View{
    @InjectView(R.id.lv_menus)          ListView lvMenus;
    @InjectView(R.id.tv_title)          TextView tvTitle;
    @InjectView(R.id.iv_search)         ImageView ivSearch;
    @InjectView(R.id.sw_refresh)        SwipeRefreshLayout swRefresh;
    DiscoverPresenter presenter;
    QuickAdapter<DiscoverPresenter.ItemMenu> adapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_discover;
    }


    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // This presenter takes the view first and the context second.
        presenter = new DiscoverPresenter(this, mActivity);
    }

    @Override
    public void initView() throws Exception {
        tvTitle.setText("发现");
        // initListView must run before the presenter calls, because showPage writes into the
        // adapter it creates.
        initListView();
        presenter.initialize(); // 初始化
        presenter.requestData(mActivity);
    }

    private void initListView() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSearchClick();
            }
        });
        adapter = new QuickAdapter<DiscoverPresenter.ItemMenu>(mActivity, R.layout.item_discover_lv) {
            @Override
            protected void convert(BaseAdapterHelper helper, DiscoverPresenter.ItemMenu item) {
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_desc, item.desc)
                        .setImageResource(R.id.iv_left, item.icon);
                // Each row's divider and trailing image come from the item. A null nextIcon hides
                // the image, and any other value is loaded as a URL.
                if (item.isShowLine) {
                    helper.setVisible(R.id.line, true);
                } else {
                    helper.setVisible(R.id.line, false);
                }
                if (item.nextIcon != null) {
                    helper.setImageUrl(R.id.iv_next_icon, item.nextIcon);
                    helper.setVisible(R.id.iv_next_icon, true);
                } else {
                    helper.setVisible(R.id.iv_next_icon, false);
                }
            }
        };
        lvMenus.setAdapter(adapter);
        lvMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped ItemMenu is looked up by position in the adapter's data and passed to
                // the presenter along with the activity.
                presenter.onItemClicked(mActivity, adapter.getData().get(position));
            }
        });
        swRefresh.setColorSchemeResources(R.color.color_main_frame);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down re-runs the same request as initView, and hideRefresh ends the
                // indicator once the presenter answers.
                presenter.requestData(mActivity);
            }
        });
    }

    @Override
    public void showPage(List<DiscoverPresenter.ItemMenu> list) {
        // Replaces every row, so each answer must be the full menu rather than an addition to it.
        adapter.replaceAll(list);
    }

    @Override
    public void hideRefresh() {
        swRefresh.setRefreshing(false);
    }
}

/*
 * Shows a paged list of recommendations whose content depends on a two-way gender toggle. initView
 * registers for events, wires the search button and the toggle, restores the stored choice, builds
 * the list and asks the presenter for data. The presenter answers through the View callbacks,
 * which fill or extend the adapter and set its footer state. currPage is shared by load-more,
 * pull-to-refresh, the toggle and the UpdateGender event, and it goes back to 1 whenever the list
 * starts over.
 */
package com.beltetec.reader.newui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.adapter.RecommendAdapter;
import com.beltetec.reader.newui.bean.Recommend;
import com.beltetec.reader.newui.bean.ReportEvent;
import com.beltetec.reader.newui.bean.event.UpdateGender;
import com.beltetec.reader.newui.presenter.RecommendPresenter;
import com.beltetec.reader.newui.widget.recyclerview.EndlessRecyclerOnScrollListener;
import com.beltetec.reader.ui.activity.SearchActivity;
import com.beltetec.reader.ui.fragment.MyTogglebutton;
import com.beltetec.reader.util.CommonUtil;
import com.beltetec.reader.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendsFragment extends BaseFragment implements RecommendPresenter.View {
    @InjectView(R.id.ll_title)
    LinearLayout llTitle;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.sw_gender)
    MyTogglebutton swGender;
    @InjectView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @InjectView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    private RecommendPresenter presenter;
    private RecommendAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private EndlessRecyclerOnScrollListener recyclerOnScrollListener = null;

    /**
     * The 1-based page that was last requested; load-more raises it before asking for that page.
     */
    private int currPage=1;

    /**
     * The same list instance is handed to the adapter and is later sent and emptied by
     * reportUserEvents.
     */
    private List<ReportEvent> reportEvents=new ArrayList<>();

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_recommends_book;
    }

    @Override
    protected void bindPresenter() throws Exception {
        super.bindPresenter();
        // The presenter gets this fragment as its view; initView and initRecycleView use it, so it
        // must exist before they run.
        presenter=new RecommendPresenter(mActivity,this);
    }

    @Override
    public void initView() throws Exception {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initPubliceView();
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        swGender.setOnSwitchStateChangeListener(new MyTogglebutton.SwitchStateChangeListener() {
            @Override
            public void onChange(boolean newState) {
                // Toggle on stores 1 and requests code 3; toggle off stores 2 and requests code 2.
                // The page is reset so the answer replaces the list.
                if (newState) {
                    SPUtils.put(getActivity(), "user_like_selected", 1);
                    currPage=1;
                    presenter.switchGender(mActivity, 3);
                } else {
                    SPUtils.put(getActivity(), "user_like_selected", 2);
                    currPage=1;
                    presenter.switchGender(mActivity, 2);
                }
            }
        });
        // The stored choice defaults to 1 when nothing has been saved yet.
        int gender = (int) SPUtils.get(getContext(), "user_like_selected", 1);
        swGender.setState(gender == 2);
        // The list must be built before the first request, because the answers are written into
        // its adapter.
        initRecycleView();
        // Uses the same mapping as the toggle listener: a stored 1 requests 3, and any other value
        // requests 2.
        presenter.switchGender(mActivity,gender == 1 ? 3 : 2);
    }
    private void initRecycleView(){
        linearLayoutManager=new LinearLayoutManager(mActivity);
        rvRecommend.setLayoutManager(linearLayoutManager);
        adapter=new RecommendAdapter(mActivity, presenter, reportEvents);
        rvRecommend.setAdapter(adapter);
        // The page is advanced before the request. showError rolls it back when a load-more
        // request fails.
        recyclerOnScrollListener=new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener) {
                currPage++;
                presenter.requestData(mActivity,currPage);
            }
        };
        rvRecommend.addOnScrollListener(recyclerOnScrollListener);

        swRefresh.setColorSchemeResources(R.color.color_main_frame);
        // Pull-to-refresh always restarts from page 1, so showFirstPage replaces the whole list.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage=1;
                presenter.requestData(mActivity,currPage);
            }
        });
    }
    public void scrollerToTop(){
        // linearLayoutManager exists only after initRecycleView, so a call made earlier does
        // nothing.
        if(linearLayoutManager!=null){
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }
    public void reportUserEvents(){
        // Sends only when events are queued, but clears the list in every case.
        if(reportEvents.size()>0){
            CommonUtil.reportEvent(mActivity,reportEvents);
        }
        reportEvents.clear();
    }

    @Override
    public void showFirstPage(List<Recommend> recommendList) {
        adapter.setFooterType(RecommendAdapter.FooterType.SUCCESS);
        swRefresh.setRefreshing(false);
        // A first page replaces the contents; showNextPage appends instead.
        adapter.replaceAll(recommendList);
    }


    @Override
    public void showNextPage(List<Recommend> recommendList) {
        adapter.setFooterType(RecommendAdapter.FooterType.SUCCESS);
        swRefresh.setRefreshing(false);
        adapter.addAll(recommendList);
    }

    @Override
    public void showError(String errorMsg) {
        Tip.show(errorMsg);
        // Undoes the increment from load-more. If page 3 fails, currPage falls back to 2 and the
        // next scroll asks for 3 again; page 1 is never lowered.
        if (currPage > 1) {
            currPage--;
        }
        adapter.setFooterType(RecommendAdapter.FooterType.ERROR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGender(UpdateGender updateGender){
        // The service value goes straight to switchGender without the 1-to-3 mapping used for the
        // stored choice; the toggle shows on only for 2.
        int gender=CommonUtil.getServiceGender(mActivity);
        swGender.setState(gender == 2);
        currPage=1;
        presenter.switchGender(mActivity,gender);
    }

    @Override
    public void showNoData() {
        adapter.setFooterType(RecommendAdapter.FooterType.NO_DATA);
    }

    @Override
    public void showNoMoreData() {
        adapter.setFooterType(RecommendAdapter.FooterType.NO_MORE_DATA);
    }

    @Override
    public void showLoading() {
        swRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Clears the scroll listener's loading flag so a later scroll can trigger the next
        // load-more. This relies on initRecycleView having created the listener.
        recyclerOnScrollListener.setLoading(false);
        swRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Any events still queued are sent when the fragment is destroyed.
        reportUserEvents();
    }
}

/*
 * Extends the pull-to-refresh list with a custom header animation, a minimum display time for that
 * animation, and a footer that loads more pages automatically. For a refresh, onRefreshing records
 * the start time and starts the header animation. The caller then calls finishRefresh, which waits
 * until 1500 ms have passed since the start, runs finishAnim, and completes the refresh 1500 ms
 * later. One curPage counter is shared by all paging paths: releasing the header resets it to 1, a
 * scroll-triggered load increments it, and a failed or empty page steps it back. Auto-loading and
 * the footer exist only after setOnAutoLoadListener has been called; until then footerView is null
 * and finishUpRefresh only resets the loading flag.
 */
package com.beltetec.reader.newui.widget.pullrefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PullHeadRefresh;

import java.lang.reflect.Field;

/**
 * 优化的PULL TO REFRESH。
 * 可以自动加载更多
 */

public class MyPullToRefreshListView extends PullToRefreshListView {
    /**
     * Minimum time in ms, measured from startTime, that the header animation runs before it is
     * finished.
     */
    private long duration = 1500;                   //至少显示多长时间

    private long startTime;                         //显示动画的开始时间

    private PullHeadRefresh pullHeadRefresh;        //下拉刷新动画

    private OnAutoLoadListener listener;            //自动加载更多分页监听

    private View footerView;

    private LinearLayout llFooter;                  //底部加载更多的容器布局

    private ProgressBar pbLoading;                  //底部加载更多转圈图片

    private TextView tvLoading;                     //底部加载更多文字

    /**
     * Set to false by loadingStart and back to true by finishUpRefresh; while it is false, scroll
     * events start no new request.
     */
    private boolean isAutoLoadFinish = true;        //此次分页是否加载完毕，防止重复请求一页数据

    private BaseAdapter adapter;

    private Context mContext;

    /**
     * This exact text is both what the footer shows after a failure and what the footer's click
     * handler checks before retrying.
     */
    private String noNetMsg = "网络异常，点击重试";

    public MyPullToRefreshListView(Context context) {
        super(context);
        mContext = context;
        // Each constructor creates its own header animation view and installs it;
        // getPullHeadRefresh falls back to this instance.
        pullHeadRefresh = new PullHeadRefresh(getContext());
        setHeaderLayout(pullHeadRefresh);

    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        pullHeadRefresh = new PullHeadRefresh(getContext());
        setHeaderLayout(pullHeadRefresh);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        mContext = context;
        pullHeadRefresh = new PullHeadRefresh(getContext());
        setHeaderLayout(pullHeadRefresh);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        mContext = context;
        pullHeadRefresh = new PullHeadRefresh(getContext());
        setHeaderLayout(pullHeadRefresh);
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
        // finishRefresh reads this start time to work out how much of the minimum display time is
        // left.
        startTime = System.currentTimeMillis();
        getPullHeadRefresh().startAnim();
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
    }

    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        // Releasing the header resets the page to 1 before the refresh runs, so the reload starts
        // from the first page.
        setFistPage();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast means any adapter that is not a BaseAdapter throws ClassCastException here,
        // after it has already been passed to the list.
        this.adapter = (BaseAdapter) adapter;
    }

    /**
     * Page numbers start at 1; isFistPage and setBackPage both rely on that.
     */
    public int curPage = 1;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public boolean isFistPage() {
        return curPage == 1;
    }

    public void setFistPage() {
        curPage = 1;
    }

    public void setAutoNextPage() {
        curPage++;
    }

    /**
     * The large default leaves paging effectively unbounded until setTotalPage is called.
     */
    private int totalPage = 1000000;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // Example: curPage 3 and totalPage 3 finish with NO_MORE_DATA, so the footer (if shown)
        // says there is no more, and the scroll check curPage < totalPage blocks any further
        // loads.
        if (curPage >= totalPage) {//底部已没有更多
            finishUpRefresh(FinishType.NO_MORE_DATA);
        }
    }

    public void setBackPage() {
        if (curPage > 1) {
            curPage -= 1;
        }
    }

    /**
     * @param finishType 根据不同的枚举进行不同动画的停止
     */
    public void finishRefresh(FinishType finishType) {
        // Example: a finish 400 ms after the start waits 1100 ms, then runs finishAnim, then
        // completes 1500 ms later. A finish 2000 ms after the start runs finishAnim at once and
        // completes 1500 ms later.
        if ((System.currentTimeMillis() - startTime) < duration) {
            delayedLoading(duration - (System.currentTimeMillis() - startTime));
        } else {
            delayedFinish(1500);
        }
        // The footer state changes right away; only the header side is delayed.
        finishUpRefresh(finishType);
    }

    /**
     * 正常部分的刷新，成功的显示动画
     */
    public void finishRefresh() {
        finishRefresh(FinishType.SUCCESS);
    }

    private void delayedLoading(long time) {
        // new Handler() binds to the calling thread's Looper, so finishRefresh must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                delayedFinish(1500);
            }
        }, time);
    }

    private void delayedFinish(int time) {
        getPullHeadRefresh().finishAnim();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                onRefreshComplete();
            }
        }, time);
    }

    public PullHeadRefresh getPullHeadRefresh() {
        // Looks up the header field on the direct superclass of the runtime class.
        // getDeclaredField sees only fields declared on that one class, not inherited ones, and
        // any failure (a missing field or a failed cast) falls back to the instance made in the
        // constructor.
        Class clz = getClass().getSuperclass();
        PullHeadRefresh pullHeadRefresh;
        try {
            Field field = clz.getDeclaredField("mHeaderLoadingView");
            field.setAccessible(true);
            pullHeadRefresh = (PullHeadRefresh) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
            pullHeadRefresh = this.pullHeadRefresh;
        }
        return pullHeadRefresh;
    }


    /********************* 自动加载更多  *********************************/

    private void pullUpAutoLoad() {
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads start only when the user's scroll state changes, never on every scroll
                // frame, and never while a page is still loading.
                if (isAutoLoadFinish) {
                    //快要到底部就开始请求,至少3条以上才请求
                    //到底部
                    if (view.getLastVisiblePosition() >= 3 && view.getLastVisiblePosition() >= view.getCount() - 2
                            && listener != null && curPage < totalPage) {
                        // loadingStart increments curPage before the listener runs, so the
                        // listener can read the page to fetch from getCurPage.
                        loadingStart();
                        listener.autoLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        // The footer view is created once, but every call to this method adds it to the list
        // again.
        setFooterView();
    }

    public enum FinishType {
        SUCCESS, NO_NET, NO_DATA, ERROR, NO_MORE_DATA
    }

    public void finishUpRefresh(FinishType finishType) {
        // Clearing the flag first lets the next scroll trigger a load, whatever finishType is.
        isAutoLoadFinish = true;
        if (footerView != null) {
            // The footer is shown only when the adapter has more than 2 items; otherwise it is
            // hidden whatever the outcome.
            if (adapter != null && adapter.getCount() > 2) {
                footerView.setVisibility(View.VISIBLE);
                if (curPage == totalPage) {
                    pbLoading.setVisibility(View.GONE);
                    tvLoading.setText("没有更多了");
                } else {
                    // SUCCESS matches none of these branches, so the footer keeps the loading text
                    // and spinner that loadingStart set.
                    if (finishType == FinishType.NO_NET || finishType == FinishType.ERROR) {
                        pbLoading.setVisibility(View.GONE);
                        tvLoading.setText(noNetMsg);
                        // Stepping back means a retry asks for the same page again; the footer
                        // click increments it again first.
                        setBackPage();
                    } else if (finishType == FinishType.NO_MORE_DATA || finishType == FinishType.NO_DATA) {
                        pbLoading.setVisibility(View.GONE);
                        tvLoading.setText("没有更多了");
                        setBackPage();
                    }
                }
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置底部分页默认布局
     */
    private void setFooterView() {
        if (footerView == null) {
            footerView = View.inflate(mContext, R.layout.view_loading_footer, null);
            tvLoading = (TextView) footerView.findViewById(R.id.tv_loading);
            pbLoading = (ProgressBar) footerView.findViewById(R.id.pb_loading);
            llFooter = (LinearLayout) footerView.findViewById(R.id.ll_footer);
            footerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the failure text makes the footer clickable for a retry. The retry
                    // undoes the earlier setBackPage by incrementing curPage, then asks the
                    // listener for that page.
                    if (tvLoading.getText().toString().trim().equals(noNetMsg)) {
                        if (listener != null) {
                            setAutoNextPage();
                            listener.autoLoadMore();
                        }
                    }
                }
            });
        }

        pbLoading.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText("正在加载...");
        // The footer stays hidden until loadingStart shows it. Adding it with isSelectable false
        // keeps taps on it out of the list's item selection.
        footerView.setVisibility(View.GONE);
        getRefreshableView().addFooterView(footerView, null, false);
    }

    private void loadingStart() {
        // The page is incremented before the request is marked in flight and before the listener
        // is called.
        setAutoNextPage();
        isAutoLoadFinish = false;
        pbLoading.setVisibility(View.VISIBLE);
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText("正在加载...");
        footerView.setVisibility(View.VISIBLE);
        llFooter.setVisibility(View.VISIBLE);
    }

    /************************ 接口部分 ************************/

    public abstract static class OnAutoLoadListener {
        public abstract void autoLoadMore();

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    public void setOnAutoLoadListener(OnAutoLoadListener onLoadListener) {
        this.listener = onLoadListener;
        // Installs the list view's scroll listener, replacing any set before, and adds the footer.
        pullUpAutoLoad();
    }
}

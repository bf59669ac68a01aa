/*
 * Base for fragments in this package. onCreateView inflates the layout id from getFragmentLayout;
 * onViewCreated then stores the host activity, injects views with ButterKnife, calls bindPresenter
 * and finally initView. Subclasses may call initPubliceView and initNoDataView to look up the
 * shared connection-error, loading and no-data views. The show and hide methods depend on those
 * lookups, because the view fields stay null until they run. A tap on the connection-error view
 * calls onReloadData, which subclasses override to retry.
 */
package com.beltetec.reader.newui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.util.DensityUtil;

/**
 * Fragment父类
 */

public abstract class BaseFragment extends Fragment {
    /**
     * 无网络
     */
    private FrameLayout flConnectError;
    /**
     * 数据加载中
     */
    private FrameLayout flLoading;
    /**
     * 没有数据
     */
    private LinearLayout llNoData;
    /**
     * 提示
     */
    private TextView tvTips;
    /**
     * Assigned in onViewCreated, so it is null before the view exists.
     */
    public Activity mActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are injected before bindPresenter and initView so both can use the injected
        // fields. Any exception in these steps is only printed, which can leave the fragment
        // partly initialized.
        try {
            mActivity = getActivity();
            ButterKnife.inject(this, view);
            bindPresenter();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定presenter
     */
    protected void bindPresenter() throws Exception {
    }

    /**
     * 获取布局
     */
    public abstract int getFragmentLayout();

    /**
     * 初始化
     */
    public abstract void initView() throws Exception;

    /**
     * 初始化网络出错和加载中
     */
    public void initPubliceView() {
        // Both ids must exist in the subclass layout; otherwise findViewById returns null and the
        // setVisibility calls below throw.
        flConnectError = (FrameLayout) getView().findViewById(R.id.fl_connect_error);
        flLoading = (FrameLayout) getView().findViewById(R.id.fl_loading);
        flConnectError.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
        // Tapping the error view goes through onReloadData, so subclasses get a retry hook without
        // their own listener.
        flConnectError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReloadData();
            }
        });
    }

    /**
     * 初始化网络出错和加载中
     *
     * @param margin 网络出错视图的顶部边距（dp）
     */
    public void initPubliceView(int margin) {
        initPubliceView();
        // The cast assumes the error view sits in a FrameLayout. The margin is converted from dp
        // to pixels, so 0 dp gives a zero top margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flConnectError.getLayoutParams();
        lp.setMargins(0, DensityUtil.dip2px(getActivity(), margin), 0, 0);
        flConnectError.setLayoutParams(lp);
    }

    public void showLoadingBar() {
        // Failures, such as calling this before initPubliceView, are caught and printed rather
        // than thrown.
        try {

            flConnectError.setVisibility(View.GONE);
            flLoading.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideLoadingBar() {
        try {
            flLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the two methods above, this method and the next two are not wrapped in try, so they
     * throw if initPubliceView has not run.
     */
    public void hideLoadingAndNoNet() {
        flLoading.setVisibility(View.GONE);
        flConnectError.setVisibility(View.VISIBLE);
    }

    public void showNoNet() {
        flConnectError.setVisibility(View.VISIBLE);
    }

    public void hideNoNet() {
        flConnectError.setVisibility(View.GONE);
    }

    /**
     * The base behaviour only hides the error view. Overrides call super first and then reload.
     */
    public void onReloadData() {
        hideNoNet();
    }


    /**
     * 初始化无数据提示（tips）
     */
    public void initNoDataView() {
        // The layout must contain ll_no_data and tv_tips before showNoData is used.
        llNoData = (LinearLayout) getView().findViewById(R.id.ll_no_data);
        tvTips = (TextView) getView().findViewById(R.id.tv_tips);
    }

    /**
     * 自定义无数据提示
     */
    public void showNoData(boolean isShow, String tips) {
        // Sets the text even when isShow is false, so a later showNoData(true) displays this text.
        tvTips.setText(tips);
        showNoData(isShow);
    }

    public void showNoData(boolean isShow) {
        if (isShow) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }
}

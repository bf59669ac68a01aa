package com.beltetec.reader.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.di.ActivityModule;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.ui.activity.BaseActivity;
import com.beltetec.reader.ui.presenter.book.BookUIModule;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the ui fragments: inflates getFragmentLayout(), injects the fragment's dependencies and
 * binds its views in onViewCreated, so subclasses use both after super.onViewCreated.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectDependencies();
        ButterKnife.inject(this, view);
    }

    /**
     * A ui screen injects the fragment from its own graph. Any other host (the newui home holds the
     * shelf) gets a graph of getModules() plus ActivityModule built for the fragment.
     */
    private void injectDependencies() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).inject(this);
        } else {
            List<Object> modules = new LinkedList<Object>(getModules());
            modules.add(new ActivityModule(activity));
            ((ReaderApplication) activity.getApplication()).plus(modules).inject(this);
        }
    }

    /**
     * Modules for a fragment hosted outside the ui screens; they must list the fragment in their
     * injects.
     */
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<Object>();
        modules.add(new BookUIModule());
        return modules;
    }

    /**
     * 获取布局
     */
    protected abstract int getFragmentLayout();

    /**
     * 初始化网络出错和加载中. Tapping the error view calls onReloadData.
     */
    public void initPubliceView() {
        flConnectError = (FrameLayout) getView().findViewById(R.id.fl_connect_error);
        flLoading = (FrameLayout) getView().findViewById(R.id.fl_loading);
        hideLoadingBar();
        hideNoNet();
        if (flConnectError != null) {
            flConnectError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReloadData();
                }
            });
        }
    }

    /**
     * @param margin 网络出错视图的顶部边距（dp）; its parent must be a FrameLayout
     */
    public void initPubliceView(int margin) {
        initPubliceView();
        if (flConnectError != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flConnectError.getLayoutParams();
            lp.setMargins(0, DensityUtil.dip2px(getActivity(), margin), 0, 0);
            flConnectError.setLayoutParams(lp);
        }
    }

    // The overlay methods do nothing for views the layout lacks or before initPubliceView.
    public void showLoadingBar() {
        hideNoNet();
        if (flLoading != null)
            flLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoadingBar() {
        if (flLoading != null)
            flLoading.setVisibility(View.GONE);
    }

    public void showNoNet() {
        if (flConnectError != null)
            flConnectError.setVisibility(View.VISIBLE);
    }

    public void hideNoNet() {
        if (flConnectError != null)
            flConnectError.setVisibility(View.GONE);
    }

    /**
     * Overrides call super first so the error view is hidden before they reload.
     */
    public void onReloadData() {
        hideNoNet();
    }
}

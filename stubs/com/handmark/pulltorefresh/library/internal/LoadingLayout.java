package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's header view (see PullToRefreshBase): an empty
 * FrameLayout that subclasses fill with their own views. The list tells it the pull state through
 * onPull, pullToRefresh, releaseToRefresh, refreshing and reset, which call the *Impl hooks.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    /** scale: pulled distance / height of this view's content. */
    public final void onPull(float scale) {
        onPullImpl(scale);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        refreshingImpl();
    }

    public final void reset() {
        resetImpl();
    }

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}

package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Stand-in for the library's pull-to-refresh ListView (see PullToRefreshBase). The ListView takes
 * the XML attributes and the id android.R.id.list. mHeaderLoadingView is the header in use.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private LoadingLayout mHeaderLoadingView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        // as the library's list extras do, the list's first row is a (here empty) header frame, so
        // item positions run one ahead of the adapter's
        lv.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return lv;
    }

    @Override
    public void setHeaderLayout(LoadingLayout header) {
        super.setHeaderLayout(header);
        mHeaderLoadingView = header;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        View first = lv.getChildAt(0);
        return lv.getCount() == 0 || lv.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        View last = lv.getChildAt(lv.getChildCount() - 1);
        return lv.getCount() == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1 && last != null
                && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}

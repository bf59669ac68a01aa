package com.beltetec.reader.newui.widget.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled downwards shows its last item. Only one request runs
 * at a time: the owner calls setLoading(false) when the page has arrived (or failed).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private boolean loading = false;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || loading) {
            return;
        }
        int total = layoutManager.getItemCount();
        if (total > 0 && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            loading = true;
            onLoadMore(this);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The list was reloaded from its first page, so any pending load is forgotten.
     */
    public void onPullDownRefresh() {
        loading = false;
    }

    public abstract void onLoadMore(EndlessRecyclerOnScrollListener listener);
}

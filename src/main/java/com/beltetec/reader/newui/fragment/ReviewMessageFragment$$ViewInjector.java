/*
 * Binds the single pull-to-refresh list of the review-message layout to lvReview, and fails
 * through findRequiredView if it is absent. reset nulls that field again.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class ReviewMessageFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.ReviewMessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
        target.lvReview = (MyPullToRefreshListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
    }

    @Override public void reset(T target) {
        target.lvReview = null;
    }
}

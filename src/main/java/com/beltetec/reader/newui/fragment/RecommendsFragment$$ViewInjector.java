/*
 * Binds the six views of the recommendation screen to the fragment's fields, then clears them
 * again. inject looks up each id through the Finder and casts the view to the field's type.
 * findRequiredView treats every one of these views as mandatory, so a missing id stops the
 * injection. reset sets the same fields back to null so the fragment keeps no views after its
 * layout is gone.
 */
package com.beltetec.reader.newui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.fragment.MyTogglebutton;

public class RecommendsFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.RecommendsFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two steps: the view is found, then cast. The quoted field name is passed to
     * both calls so that a missing id or a wrong view type is reported by field name.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
        target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.sw_gender, "field 'swGender'");
        // The cast must match the custom toggle class used in the layout; any other widget under
        // sw_gender fails here.
        target.swGender = (MyTogglebutton) finder.castView(view, R.id.sw_gender, "field 'swGender'");
        view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
        target.rvRecommend = (RecyclerView) finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
        view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
        target.swRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
    }

    /**
     * Clears exactly the fields that inject set, in the same order.
     */
    @Override public void reset(T target) {
        target.llTitle = null;
        target.imgSearch = null;
        target.tvStatus = null;
        target.swGender = null;
        target.rvRecommend = null;
        target.swRefresh = null;
    }
}

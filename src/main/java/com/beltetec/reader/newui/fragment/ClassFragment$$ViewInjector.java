/*
 * Binds four ClassFragment fields: the back button, the gender menu list, the swipe-refresh layout
 * and the category grid. For each one it finds the required view by id in the source and casts it
 * to the field's type. The quoted string names the field in the error ButterKnife raises if the
 * view is absent.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class ClassFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.ClassFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.lv_menus, "field 'lvMenus'");
        target.lvMenus = finder.castView(view, R.id.lv_menus, "field 'lvMenus'");
        view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
        target.swRefresh = finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
        view = finder.findRequiredView(source, R.id.gv_cotegory, "field 'gvCotegory'");
        target.gvCotegory = finder.castView(view, R.id.gv_cotegory, "field 'gvCotegory'");
    }

    /**
     * Nulls every bound field so the fragment no longer holds any of these views.
     */
    @Override public void reset(T target) {
        target.ivBack = null;
        target.lvMenus = null;
        target.swRefresh = null;
        target.gvCotegory = null;
    }
}

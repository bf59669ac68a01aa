/*
 * Binds the views with ids lv_menus, sw_refresh and rv_books from the source to the activity's
 * lvMenus, swRefresh and rvBooks fields, and findRequiredView fails when any id is missing. reset
 * sets all three back to null. inject must run before the activity uses these fields.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookRankActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.BookRankActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_menus, "field 'lvMenus'");
        target.lvMenus = finder.castView(view, R.id.lv_menus, "field 'lvMenus'");
        view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
        target.swRefresh = finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
        view = finder.findRequiredView(source, R.id.rv_books, "field 'rvBooks'");
        target.rvBooks = finder.castView(view, R.id.rv_books, "field 'rvBooks'");
    }

    @Override public void reset(T target) {
        target.lvMenus = null;
        target.swRefresh = null;
        target.rvBooks = null;
    }
}

/*
 * Binds four DiscoverFragment fields: the menu list, the title, the search icon and the
 * swipe-refresh layout. For each one it finds the required view by id in the source and casts it
 * to the field's type. The quoted string names the field if the lookup fails. reset nulls all four
 * so the fragment holds none of these views afterwards.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class DiscoverFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.DiscoverFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_menus, "field 'lvMenus'");
        target.lvMenus = finder.castView(view, R.id.lv_menus, "field 'lvMenus'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.sw_refresh, "field 'swRefresh'");
        target.swRefresh = finder.castView(view, R.id.sw_refresh, "field 'swRefresh'");
    }

    @Override public void reset(T target) {
        target.lvMenus = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.swRefresh = null;
    }
}

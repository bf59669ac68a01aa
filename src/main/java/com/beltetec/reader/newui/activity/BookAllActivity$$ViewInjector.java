/*
 * Binds BookAllActivity's book list and search bar fields to views in the given source using
 * ButterKnife. inject looks up each required id, casts the view to the field's type and assigns
 * it. reset sets both fields back to null so the target no longer holds the views.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class BookAllActivity$$ViewInjector<T extends BookAllActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.list_bookAll, "field 'listBookAll'");
    target.listBookAll = (MyPullToRefreshListView) finder.castView(view, R.id.list_bookAll, "field 'listBookAll'");
    view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  @Override public void reset(T target) {
    target.listBookAll = null;
    target.llSearch = null;
  }
}

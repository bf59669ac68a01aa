/*
 * Binds the search screen's layout views to the fields of a SearchActivity and wires its cancel
 * and search buttons to handler methods. inject looks up each required view by id in the given
 * source, casts it to the field's declared type and assigns it, then installs click listeners that
 * forward to onBackClicked and onSearchClicked. reset nulls the same ten view fields and so pairs
 * with inject to release view references, while the click listeners installed by inject stay on
 * the views.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field it fills, which findRequiredView uses when the
    // id is absent from the source, so every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.ll_m4, "field 'llM4'");
    target.llM4 = finder.castView(view, R.id.ll_m4, "field 'llM4'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_title_m4, "field 'tvTitleM4'");
    target.tvTitleM4 = finder.castView(view, R.id.tv_title_m4, "field 'tvTitleM4'");
    view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
    target.flowSearch = finder.castView(view, R.id.flow_search, "field 'flowSearch'");
    view = finder.findRequiredView(source, R.id.flow_activity, "field 'flowActivity'");
    target.flowActivity = finder.castView(view, R.id.flow_activity, "field 'flowActivity'");
    view = finder.findRequiredView(source, R.id.rl_activity, "field 'rlActivity'");
    target.rlActivity = finder.castView(view, R.id.rl_activity, "field 'rlActivity'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onBackClicked'");
    // Taps go through DebouncingOnClickListener, which filters rapid repeat clicks before doClick
    // forwards one call to the activity's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onSearchClicked(view);
        }
      });
  }

  /**
   * Only the view fields are cleared; the presenter and the listeners set in inject are left as
   * they are.
   */
  @Override public void reset(T target) {
    target.flLoading = null;
    target.llM4 = null;
    target.etSearch = null;
    target.tvTitleM4 = null;
    target.flowSearch = null;
    target.flowActivity = null;
    target.rlActivity = null;
    target.llNoData = null;
    target.lvBooks = null;
    target.lvHistory = null;
  }
}

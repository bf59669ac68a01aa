/*
 * Binds the grid, the more button, the title, the three countdown text views and the divider of
 * RecommendAdapter.TodayFreeHolder to views under the holder's root. The holder's initViews sets
 * an adapter and click listeners on gvBooks and llMore, and its TimeCount writes into the hour,
 * minute and second views, so all of them must be bound first.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class RecommendAdapter$TodayFreeHolder$$ViewInjector<T extends RecommendAdapter.TodayFreeHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = (NoScrollGridView) finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = (View) finder.findRequiredView(source, R.id.tv_module_title, "field 'tvModuleTitle'");
    target.tvModuleTitle = (TextView) finder.castView(view, R.id.tv_module_title, "field 'tvModuleTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = (TextView) finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = (View) finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = (TextView) finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = (View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = (TextView) finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    // viewLine is declared as a plain View, so the view found is stored without castView.
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * reset does not stop a running TimeCount; the adapter's onViewRecycled cancels it.
   */
  @Override public void reset(T target) {
    target.gvBooks = null;
    target.llMore = null;
    target.tvModuleTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.viewLine = null;
  }
}

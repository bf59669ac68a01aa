/*
 * Binds the grid, the more button, the title and the three countdown TextViews of
 * RecommendHeaderAdapter.TodayFreeHolder by resource id, and nulls them on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class RecommendHeaderAdapter$TodayFreeHolder$$ViewInjector<T extends RecommendHeaderAdapter.TodayFreeHolder> implements ButterKnife.Injector<T> {
  /**
   * All six ids are required; the hour, minute and second views found here are the ones the
   * holder's TimeCount writes on every tick, so the today-free layout must define tv_hour,
   * tv_minute and tv_second or injection fails with the field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tv_module_title, "field 'tvModuleTitle'");
    target.tvModuleTitle = finder.castView(view, R.id.tv_module_title, "field 'tvModuleTitle'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
  }

  /**
   * Clears all six references set by inject.
   */
  @Override public void reset(T target) {
    target.gvBooks = null;
    target.llMore = null;
    target.tvModuleTitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
  }
}

/*
 * Binds the book grid, more button and title of RecommendHeaderAdapter.TodayHotHolder by resource
 * id, and nulls them on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class RecommendHeaderAdapter$TodayHotHolder$$ViewInjector<T extends RecommendHeaderAdapter.TodayHotHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is required, and the holder's initViews sets an adapter and listeners on gvBooks and
   * llMore, so those views must exist before initViews is called.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tv_module_title, "field 'tvModuleTitle'");
    target.tvModuleTitle = finder.castView(view, R.id.tv_module_title, "field 'tvModuleTitle'");
  }

  @Override public void reset(T target) {
    target.gvBooks = null;
    target.llMore = null;
    target.tvModuleTitle = null;
  }
}

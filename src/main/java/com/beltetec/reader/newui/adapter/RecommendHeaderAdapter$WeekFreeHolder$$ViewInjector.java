/*
 * Binds the grid, more button, title and lead BookCell of RecommendHeaderAdapter.WeekFreeHolder by
 * resource id, and nulls them on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class RecommendHeaderAdapter$WeekFreeHolder$$ViewInjector<T extends RecommendHeaderAdapter.WeekFreeHolder> implements ButterKnife.Injector<T> {
  /**
   * All four ids are required; cell_book holds the module's first book and gv_books the remaining
   * ones, so the week-free layout must define both, otherwise injection fails naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = finder.castView(view, R.id.gv_books, "field 'gvBooks'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tv_module_title, "field 'tvModuleTitle'");
    target.tvModuleTitle = finder.castView(view, R.id.tv_module_title, "field 'tvModuleTitle'");
    view = finder.findRequiredView(source, R.id.cell_book, "field 'bookCell'");
    target.bookCell = finder.castView(view, R.id.cell_book, "field 'bookCell'");
  }

  /**
   * Releases the four view references set by inject.
   */
  @Override public void reset(T target) {
    target.gvBooks = null;
    target.llMore = null;
    target.tvModuleTitle = null;
    target.bookCell = null;
  }
}

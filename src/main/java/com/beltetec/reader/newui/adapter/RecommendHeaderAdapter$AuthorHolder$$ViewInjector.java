/*
 * Binds the four views that RecommendHeaderAdapter.AuthorHolder uses from an inflated module
 * layout, matching each field to its resource id, and clears them again on reset; ButterKnife
 * routes ButterKnife.inject on that holder to this class.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.newui.widget.book.ItemRecommentType4;

public class RecommendHeaderAdapter$AuthorHolder$$ViewInjector<T extends RecommendHeaderAdapter.AuthorHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id is looked up as required, so a layout without one of them fails here with the quoted
   * field name in the message, and castView converts each View to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_book, "field 'bookCell'");
    target.bookCell = finder.castView(view, R.id.cell_book, "field 'bookCell'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.tv_module_title, "field 'tvModuleTitle'");
    target.tvModuleTitle = finder.castView(view, R.id.tv_module_title, "field 'tvModuleTitle'");
    view = finder.findRequiredView(source, R.id.recommend_book, "field 'recommend_book'");
    target.recommend_book = finder.castView(view, R.id.recommend_book, "field 'recommend_book'");
  }

  @Override public void reset(T target) {
    target.bookCell = null;
    target.llMore = null;
    target.tvModuleTitle = null;
    target.recommend_book = null;
  }
}

/*
 * Binds the fragment's two annotated views, the empty-state layout and the pull-to-refresh book
 * list, from the layout source into its fields, and clears them again in reset. Each lookup is
 * required, so a missing id fails inside inject instead of leaving a null field.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

/**
 * View injector for {@link com.beltetec.reader.ui.fragment.book.BooksFragment}.
 */
public class BooksFragment$$ViewInjector<T extends BooksFragment>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_case, "field 'llEmptyCase'");
    target.llEmptyCase = (LinearLayout) finder.castView(view, R.id.ll_empty_case, "field 'llEmptyCase'");
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = (MyPullToRefreshListView) finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  /**
   * Nulls both fields so the fragment no longer holds its views after teardown.
   */
  @Override
  public void reset(T target) {
    target.llEmptyCase = null;
    target.lvBooks = null;
  }
}

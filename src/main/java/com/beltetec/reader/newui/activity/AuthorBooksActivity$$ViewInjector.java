/*
 * Binds AuthorBooksActivity's list field: inject looks up the required lv_books view in the source
 * and casts it into lvBooks, and reset clears that reference again.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class AuthorBooksActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.AuthorBooksActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks lv_books.
    view = (View) finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = (MyPullToRefreshListView) finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  @Override public void reset(T target) {
    target.lvBooks = null;
  }
}

/*
 * Binds the single pull-to-refresh list in EventActivity's layout to lvBooks through ButterKnife.
 * inject fails through findRequiredView if lv_books is absent, and reset clears the field.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qz.reader.R;

public class EventActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.EventActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.<PullToRefreshListView>castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  @Override public void reset(T target) {
    target.lvBooks = null;
  }
}

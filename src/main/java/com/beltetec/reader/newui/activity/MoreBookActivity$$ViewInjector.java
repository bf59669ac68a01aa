/*
 * Looks up the view with id lv_books in the source through the finder, casts it and assigns it to
 * the activity's lvBooks field; reset sets the field back to null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MoreBookActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MoreBookActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  @Override public void reset(T target) {
    target.lvBooks = null;
  }
}

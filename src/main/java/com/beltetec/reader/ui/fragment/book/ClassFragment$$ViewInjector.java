/*
 * Binds a ClassFragment's two views from its layout: inject looks up each view by id as required,
 * casts it and stores it in the matching field, and reset sets both fields back to null.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class ClassFragment$$ViewInjector<T extends ClassFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_empty_case, "field 'vEmptyCase'");
    target.vEmptyCase = finder.castView(view, R.id.v_empty_case, "field 'vEmptyCase'");
    view = finder.findRequiredView(source, R.id.lv_class, "field 'lv_class'");
    target.lv_class = finder.castView(view, R.id.lv_class, "field 'lv_class'");
  }

  @Override public void reset(T target) {
    target.vEmptyCase = null;
    target.lv_class = null;
  }
}

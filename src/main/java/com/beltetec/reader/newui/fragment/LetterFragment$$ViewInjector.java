/*
 * Binds the layout's lv_letter view to the fragment's lvLetter field through ButterKnife's finder,
 * which fails when the view is missing. reset sets the field back to null.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class LetterFragment$$ViewInjector<T extends LetterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_letter, "field 'lvLetter'");
    target.lvLetter = finder.castView(view, R.id.lv_letter, "field 'lvLetter'");
  }

  @Override public void reset(T target) {
    target.lvLetter = null;
  }
}

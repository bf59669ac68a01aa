/*
 * Binds the help screen's title and list by ID and wires the back icon to onBackClicked through a
 * debounced listener; reset nulls both fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_help, "field 'lvHelp'");
    target.lvHelp = finder.castView(view, R.id.lv_help, "field 'lvHelp'");
    // The back icon is found only to attach its listener and has no field, so reset does not touch
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  /**
   * Clears tvTitle and lvHelp, the only fields assigned in inject.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.lvHelp = null;
  }
}

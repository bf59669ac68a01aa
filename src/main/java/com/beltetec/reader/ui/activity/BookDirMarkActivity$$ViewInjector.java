/*
 * Binds the title, the tab indicator and the pager onto a BookDirMarkActivity by resource id, and
 * sends clicks on the back view to onReturnClicked through a DebouncingOnClickListener. reset
 * nulls the three fields but leaves the listener attached to the back view.
 */
package com.beltetec.reader.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.viewpagerindicator.TabPageIndicator;

public class BookDirMarkActivity$$ViewInjector<T extends BookDirMarkActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (TabPageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    // The back view is looked up only so a listener can be attached; no field keeps it, and the
    // quoted method name is used if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onReturnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Debouncing means a quick double tap calls onReturnClicked only once.
        @Override public void doClick(
          View p0
        ) {
          target.onReturnClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.indicator = null;
    target.pager = null;
  }
}

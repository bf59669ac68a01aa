/*
 * Binds the title and the page-style radio group onto a ChangePagerActivity and routes clicks on
 * the back view to onTitleClicked through a DebouncingOnClickListener; reset nulls only the two
 * fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class ChangePagerActivity$$ViewInjector<T extends ChangePagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rg_pager, "field 'rgPager'");
    target.rgPager = (RadioGroup) finder.castView(view, R.id.rg_pager, "field 'rgPager'");
    // No field holds the back view; the quoted method name is used in the error if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onTitleClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTitleClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rgPager = null;
  }
}

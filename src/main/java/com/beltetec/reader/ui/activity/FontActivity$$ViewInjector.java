/*
 * Binds the font screen's title text and radio group by ID, and hooks the back icon to
 * onTitleClicked through a debounced listener; reset clears the two bound fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class FontActivity$$ViewInjector<T extends FontActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rg_font, "field 'rgFont'");
    target.rgFont = finder.castView(view, R.id.rg_font, "field 'rgFont'");
    // The back icon is only looked up for its click listener and is not stored in a field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onTitleClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
  }

  /**
   * Nulls only tvTitle and rgFont, the two fields inject assigned.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rgFont = null;
  }
}

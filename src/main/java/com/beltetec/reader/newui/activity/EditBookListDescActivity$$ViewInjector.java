/*
 * Binds the title and description edit fields and their two character counters into
 * EditBookListDescActivity, each looked up as a required view, and nulls all four fields again on
 * reset.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class EditBookListDescActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.EditBookListDescActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_words, "field 'tvTitleWords'");
    target.tvTitleWords = finder.castView(view, R.id.tv_title_words, "field 'tvTitleWords'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_words, "field 'tvDescWords'");
    target.tvDescWords = finder.castView(view, R.id.tv_desc_words, "field 'tvDescWords'");
  }

  /**
   * Clears exactly the four fields inject set, so the activity holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.etTitle = null;
    target.tvTitleWords = null;
    target.etDesc = null;
    target.tvDescWords = null;
  }
}

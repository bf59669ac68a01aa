/*
 * Binds LaunchActivity's launch image and skip button to its iv_launch and btn_skip fields, and
 * reset nulls both. No listeners are attached here; the activity sets them itself.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class LaunchActivity$$ViewInjector<T extends LaunchActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_launch, "field 'iv_launch'");
    target.iv_launch = finder.castView(view, R.id.iv_launch, "field 'iv_launch'");
    view = finder.findRequiredView(source, R.id.btnSkip, "field 'btn_skip'");
    target.btn_skip = finder.castView(view, R.id.btnSkip, "field 'btn_skip'");
  }

  @Override
  public void reset(T target) {
    target.iv_launch = null;
    target.btn_skip = null;
  }
}

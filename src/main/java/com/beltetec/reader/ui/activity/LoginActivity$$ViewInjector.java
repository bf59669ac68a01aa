/*
 * Binds LoginActivity's right-hand header text and its title to tvRigth and tvTitle. It wires the
 * right text to onRegisterClicked and the back icon to onBackClicked, and reset nulls the two
 * fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view is both stored as tvRigth and given the register click listener, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRigth' and method 'onRegisterClicked'");
    target.tvRigth = finder.castView(view, R.id.tv_right_text, "field 'tvRigth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRegisterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back icon only gets a click listener and is never stored in a field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tvRigth = null;
    target.tvTitle = null;
  }
}

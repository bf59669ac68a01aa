/*
 * Binds LoginFragment's views and click handlers to a layout: inject looks up each required view
 * by id, casts it to the field's type and writes it straight into the fragment, then hooks the
 * forget-password text and the login button to the fragment's click methods. reset clears the same
 * five fields, so the fragment holds no views after they are released.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andreabaccega.widget.FormEditText;
import com.qz.reader.R;

public class LoginFragment$$ViewInjector<T extends LoginFragment> implements ButterKnife.Injector<T> {
  /**
   * The description string names the field and any bound method, and is what a missing or wrongly
   * typed view is reported with.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_forget_go, "field 'tvForgetGo' and method 'onForgetClicked'");
    target.tvForgetGo = finder.castView(view, R.id.tv_forget_go, "field 'tvForgetGo'");
    // The debouncing listener collapses a rapid second tap into nothing, so one tap gives one
    // onForgetClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onForgetClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLoginClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.etUserName = null;
    target.etPassWord = null;
    target.flLoading = null;
    target.tvForgetGo = null;
    target.btnLogin = null;
  }
}

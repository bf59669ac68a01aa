/*
 * Binds RegisterFragment's eleven views to a layout: inject finds each required view by id, casts
 * it to the field's type and assigns it into the fragment, covering the account-type radio
 * buttons, the mobile and email panels, the input fields and the two buttons. The auth-code button
 * is routed to onAuthCode and the register button to onRegisterClicked. reset nulls every field
 * inject set, so both methods must cover the same list.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andreabaccega.widget.FormEditText;
import com.qz.reader.R;

public class RegisterFragment$$ViewInjector<T extends RegisterFragment> implements ButterKnife.Injector<T> {
  /**
   * Views are looked up one at a time in field order; an id that is not found ends inject with the
   * given description, and fields assigned before it keep their values.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_mobile, "field 'rbMobile'");
    target.rbMobile = finder.castView(view, R.id.rb_mobile, "field 'rbMobile'");
    view = finder.findRequiredView(source, R.id.rb_email, "field 'rbEmail'");
    target.rbEmail = finder.castView(view, R.id.rb_email, "field 'rbEmail'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.rg_register_both, "field 'rgRegisterBoth'");
    target.rgRegisterBoth = finder.castView(view, R.id.rg_register_both, "field 'rgRegisterBoth'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_pass_word, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.et_pass_word, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    // The email account and password fields are not bound here; RegisterFragment fetches them
    // through ViewHolderEmail.
    view = finder.findRequiredView(source, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode' and method 'onAuthCode'");
    target.btnObtainAuthCode = finder.castView(view, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode'");
    // Debounced so a quick double tap asks for one code, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAuthCode(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClicked'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // The same debouncing for the register button, so one tap leads to one onRegisterClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRegisterClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.rbMobile = null;
    target.rbEmail = null;
    target.flLoading = null;
    target.rgRegisterBoth = null;
    target.llMobile = null;
    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.etAuthCode = null;
    target.llEmail = null;
    target.btnObtainAuthCode = null;
    target.btnRegister = null;
  }
}

/*
 * Binds the password-change dialog's close icon, three password inputs and save button onto a
 * SettingActivity.ViewHolderDialog, and clears them again in reset. No click listeners are set
 * here; the activity's dialog listener tells those views apart by id.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class SettingActivity$ViewHolderDialog$$ViewInjector<T extends com.beltetec.reader.ui.activity.SettingActivity.ViewHolderDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the dialog layout must contain all five ids or inject fails
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'");
    target.etPasswordNew = finder.castView(view, R.id.et_password_new, "field 'etPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_password_new_again, "field 'etPasswordNewAgain'");
    target.etPasswordNewAgain = finder.castView(view, R.id.et_password_new_again, "field 'etPasswordNewAgain'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * After reset the holder's fields are null, so the holder must not be read again until it is
   * injected anew.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.etPassword = null;
    target.etPasswordNew = null;
    target.etPasswordNewAgain = null;
    target.btnSave = null;
  }
}

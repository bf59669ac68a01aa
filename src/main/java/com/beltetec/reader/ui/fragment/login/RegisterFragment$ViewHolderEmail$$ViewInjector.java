/*
 * Binds the two email-registration fields, the account and its password, into a
 * RegisterFragment.ViewHolderEmail by id, looking them up inside the view the holder was built
 * with; reset clears both references.
 */
package com.beltetec.reader.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.andreabaccega.widget.FormEditText;
import com.qz.reader.R;

public class RegisterFragment$ViewHolderEmail$$ViewInjector<T extends RegisterFragment.ViewHolderEmail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views must be present under the given source, or injection stops with the field name in
    // the message.
    view = finder.findRequiredView(source, R.id.et_email_account, "field 'etEmailAccount'");
    target.etEmailAccount = finder.castView(view, R.id.et_email_account, "field 'etEmailAccount'");
    view = finder.findRequiredView(source, R.id.et_pass_word_email, "field 'etPassWordEmail'");
    target.etPassWordEmail = finder.castView(view, R.id.et_pass_word_email, "field 'etPassWordEmail'");
  }

  @Override public void reset(T target) {
    target.etEmailAccount = null;
    target.etPassWordEmail = null;
  }
}

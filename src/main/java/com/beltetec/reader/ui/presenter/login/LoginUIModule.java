/*
 * Declares the login-related activities and fragments that may receive injection, without
 * providing any bindings of its own. complete = false lets their dependencies come from other
 * modules, and library = true means providers that nothing uses are not reported as errors.
 */
package com.beltetec.reader.ui.presenter.login;

import com.beltetec.reader.ui.activity.ForgetActivity;
import com.beltetec.reader.ui.activity.LoginActivity;
import com.beltetec.reader.ui.activity.LoginFirstActivity;
import com.beltetec.reader.ui.activity.LoginNewActivity;
import com.beltetec.reader.ui.activity.RegisterActivity;
import com.beltetec.reader.ui.activity.ResetPasswrodActivity;
import com.beltetec.reader.ui.fragment.login.ForgetFragment;
import com.beltetec.reader.ui.fragment.login.LoginFragment;
import com.beltetec.reader.ui.fragment.login.RegisterFragment;

import dagger.Module;

@Module(library = true,
        complete = false,
        injects = {
                LoginNewActivity.class,
                LoginActivity.class,
                RegisterActivity.class,
                ForgetActivity.class,
                ResetPasswrodActivity.class,
                LoginFirstActivity.class,
                LoginFragment.class,
                ForgetFragment.class,
                RegisterFragment.class
        }
)
public final class LoginUIModule {
}

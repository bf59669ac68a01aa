/*
 * Tells Dagger's object graph which classes LoginUIModule can inject and how to create that
 * module. INJECTS names each injectable type with a members/ key, the module has no static
 * injections or included modules, and newModule returns a fresh LoginUIModule.
 */
package com.beltetec.reader.ui.presenter.login;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a way to locate the provider methods.
 */
public final class LoginUIModule$$ModuleAdapter extends ModuleAdapter<LoginUIModule> {
  /**
   * Must list the same classes as the injects array declared on LoginUIModule.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.LoginNewActivity", "members/com.beltetec.reader.ui.activity.LoginActivity", "members/com.beltetec.reader.ui.activity.RegisterActivity", "members/com.beltetec.reader.ui.activity.ForgetActivity", "members/com.beltetec.reader.ui.activity.ResetPasswrodActivity", "members/com.beltetec.reader.ui.activity.LoginFirstActivity", "members/com.beltetec.reader.ui.fragment.login.LoginFragment", "members/com.beltetec.reader.ui.fragment.login.ForgetFragment", "members/com.beltetec.reader.ui.fragment.login.RegisterFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LoginUIModule$$ModuleAdapter() {
    super(LoginUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LoginUIModule newModule() {
    return new LoginUIModule();
  }
}

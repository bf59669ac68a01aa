package com.beltetec.reader.ui.presenter.user;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a way to locate the provider methods.
 */
public final class UserUIModule$$ModuleAdapter extends ModuleAdapter<UserUIModule> {
  /**
   * "members/" plus the fully qualified name of each class in UserUIModule's injects, in the same
   * order.
   */
  private static final String[] INJECTS = { "members/com.beltetec.reader.ui.activity.PaymentActivity", "members/com.beltetec.reader.ui.activity.EditPersonalDataActivity", "members/com.beltetec.reader.ui.activity.ImportBookActivity", "members/com.beltetec.reader.ui.activity.SignInActivity", "members/com.beltetec.reader.ui.activity.SearchActivity", "members/com.beltetec.reader.ui.activity.PayRecordActivity", "members/com.beltetec.reader.ui.activity.BookDetailActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UserUIModule$$ModuleAdapter() {
    // overrides = false, complete = false, library = true, as in the @Module annotation.
    super(UserUIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public UserUIModule newModule() {
    return new UserUIModule();
  }
}

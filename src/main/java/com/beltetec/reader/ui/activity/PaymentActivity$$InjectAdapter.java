/*
 * Dagger 1 binding that lets the object graph create and inject PaymentActivity. attach resolves
 * the UserDao binding and the members binding of BaseActivity, and getDependencies reports both as
 * members-injection dependencies. injectMembers fills userDao, then delegates to the superclass
 * binding so BaseActivity's own injected fields are set too. attach must run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.beltetec.reader.ui.activity;

import com.beltetec.reader.domain.user.dao.UserDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentActivity$$InjectAdapter extends Binding<PaymentActivity> implements Provider<PaymentActivity>, MembersInjector<PaymentActivity> {
  private Binding<UserDao> userDao;
  private Binding<BaseActivity> supertype;

  /**
   * The provide key and the "members/" key identify this binding; false marks it as not a
   * singleton, so every get() builds a new PaymentActivity.
   */
  public PaymentActivity$$InjectAdapter() {
    super("com.beltetec.reader.ui.activity.PaymentActivity", "members/com.beltetec.reader.ui.activity.PaymentActivity", false, PaymentActivity.class);
  }

  @Override public void attach(Linker linker) {
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", PaymentActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", PaymentActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(supertype);
  }

  @Override public PaymentActivity get() {
    PaymentActivity result = new PaymentActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PaymentActivity object) {
    object.userDao = userDao.get();
    supertype.injectMembers(object);
  }

}

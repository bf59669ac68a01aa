package com.beltetec.reader.newui.fragment;

import com.beltetec.reader.domain.user.dao.UserDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@code MineFragment}. Note that this
 * implementation class will be used even if no fields are injected annotated
 * directly on this class but on its superclass.
 */
public final class MineFragment$$InjectAdapter extends Binding<MineFragment>
    implements Provider<MineFragment>, MembersInjector<MineFragment> {
  private Binding<UserDao> userDao;
  private Binding<BaseFragment> supertype;

  public MineFragment$$InjectAdapter() {
    // Provider key, then the members/ key. False marks this binding as not a singleton.
    super("com.beltetec.reader.newui.fragment.MineFragment", "members/com.beltetec.reader.newui.fragment.MineFragment", false, MineFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", MineFragment.class, getClass().getClassLoader());
    // The flags say BaseFragment need not have injectable fields of its own, and that its binding
    // is a library binding.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.beltetec.reader.newui.fragment.BaseFragment", MineFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally collect dependencies for this and any injected
   * superclasses together.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userDao);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an injected instance
   */
  @Override
  public MineFragment get() {
    // Built with the no-arg constructor, then filled the same way as an existing instance.
    MineFragment result = new MineFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(MineFragment object) {
    // This class's own field is set first, then BaseFragment's members.
    object.userDao = userDao.get();
    supertype.injectMembers(object);
  }
}

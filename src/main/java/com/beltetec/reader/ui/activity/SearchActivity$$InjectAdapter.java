package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.user.SearchPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an injection site.
 * Here's the binding's dependencies:
 * <ul>
 *   <li>dependencies = {@code com.beltetec.reader.ui.presenter.user.SearchPresenter}
 * </ul>
 */
public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements Provider<SearchActivity>, MembersInjector<SearchActivity> {
  private Binding<SearchPresenter> presenter;
  private Binding<BaseActivity> supertype;

  public SearchActivity$$InjectAdapter() {
    // Keyed for members injection and not a singleton. The class is passed so Dagger can create
    // and inject it.
    super("com.beltetec.reader.ui.activity.SearchActivity", "members/com.beltetec.reader.ui.activity.SearchActivity", false, SearchActivity.class);
  }

  /**
   * Used internally by Dagger to fill in this binding's details.
   */
  @Override public void attach(Linker linker) {
    presenter = (Binding<SearchPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.user.SearchPresenter", SearchActivity.class, getClass().getClassLoader());
    // Requests the BaseActivity members binding so the superclass fields are injected too. The
    // flags say the superclass need not have injections.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to fill in this binding's details.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Dagger calls this method when it needs an instance of this binding.
   */
  @Override public SearchActivity get() {
    // Creates through the no-arg constructor and then fills the same fields as for an existing
    // instance.
    SearchActivity result = new SearchActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Dagger calls this method when it needs to inject dependencies of a {@link SearchActivity}.
   */
  @Override public void injectMembers(SearchActivity object) {
    // presenter is set before the superclass members are injected.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}

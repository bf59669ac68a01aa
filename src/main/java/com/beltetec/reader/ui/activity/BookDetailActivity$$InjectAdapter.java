package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject() method, which will inject dependencies into
 * the object's {@literal @}Inject fields and methods.
 */
public final class BookDetailActivity$$InjectAdapter extends Binding<BookDetailActivity> implements Provider<BookDetailActivity>, MembersInjector<BookDetailActivity> {
  /**
   * Dagger 1 adapter: injects adapterFactory1, then delegates to the BaseActivity members binding.
   */
  private Binding<BookSelectRendererAdapterFactory> adapterFactory1;
  private Binding<BaseActivity> supertype;

  public BookDetailActivity$$InjectAdapter() {
    // The provide key, the members key and false for not singleton.
    super("com.beltetec.reader.ui.activity.BookDetailActivity", "members/com.beltetec.reader.ui.activity.BookDetailActivity", false, BookDetailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    adapterFactory1 = (Binding<BookSelectRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.book.bookselect.BookSelectRendererAdapterFactory", BookDetailActivity.class, getClass().getClassLoader());
    // Requested as a members-only binding, so BaseActivity fields are injected without providing a
    // BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.ui.activity.BaseActivity", BookDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather dependency bindings/providers according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapterFactory1);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BookDetailActivity get() {
    BookDetailActivity result = new BookDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BookDetailActivity object) {
    // The own field is set before the supertype injection runs.
    object.adapterFactory1 = adapterFactory1.get();
    supertype.injectMembers(object);
  }

}

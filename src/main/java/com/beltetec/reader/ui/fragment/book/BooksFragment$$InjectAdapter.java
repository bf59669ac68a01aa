package com.beltetec.reader.ui.fragment.book;

import com.beltetec.reader.ui.fragment.BaseFragment;
import com.beltetec.reader.ui.presenter.book.BookListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection binding for {@link BooksFragment}.
 */
public final class BooksFragment$$InjectAdapter extends Binding<BooksFragment> implements Provider<BooksFragment>, MembersInjector<BooksFragment> {
  private Binding<BookListPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public BooksFragment$$InjectAdapter() {
    // The final false marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.beltetec.reader.ui.fragment.book.BooksFragment", "members/com.beltetec.reader.ui.fragment.book.BooksFragment", false, BooksFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<BookListPresenter>)linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookListPresenter", BooksFragment.class, getClass().getClassLoader());
    // Requests the members binding of BaseFragment so that the superclass's injected fields are
    // filled as well.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.beltetec.reader.ui.fragment.BaseFragment", BooksFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a list of dependencies of this type.
   *
   * @param getBindings All the bindings that have been retrieved so far.
   * @param injectMembersBindings All the members-injection bindings that have been retrieved so far.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public BooksFragment get() {
    BooksFragment result = new BooksFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BooksFragment object) {
    // The presenter is set before the superclass members are injected.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }
}

/*
 * Lets Dagger build BookListPresenter through its @Inject constructor. attach resolves one binding
 * for each constructor argument and one members binding for the Presenter supertype, and
 * getDependencies reports them to the graph. get calls each binding in constructor order, then
 * runs the supertype's member injection on the new object.
 */
package com.beltetec.reader.ui.presenter.book;

import com.beltetec.reader.domain.book.interactor.GetBooks;
import com.beltetec.reader.domain.bookrack.dao.BookRackDao;
import com.beltetec.reader.domain.bookrack.interactor.AddBook;
import com.beltetec.reader.domain.jsonCache.CacheDao;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.Navigator;
import com.beltetec.reader.ui.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs a BookListPresenter and injects its members.
 */
public final class BookListPresenter$$InjectAdapter extends Binding<BookListPresenter> implements Provider<BookListPresenter>, MembersInjector<BookListPresenter> {
  private Binding<AddBook> addBookInteractor;
  private Binding<GetBooks> getBooksInteractor;
  private Binding<Navigator> navigator;
  private Binding<CacheDao> cacheDao;
  private Binding<UserDao> userDao;
  private Binding<BookRackDao> bookRackDao;
  private Binding<Presenter> supertype;

  public BookListPresenter$$InjectAdapter() {
    // The first key, the plain class name, is for providing; the "members/" key is for member
    // injection. false marks the binding as not a singleton, so each get builds a new presenter.
    super("com.beltetec.reader.ui.presenter.book.BookListPresenter", "members/com.beltetec.reader.ui.presenter.book.BookListPresenter", false, BookListPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    addBookInteractor = (Binding<AddBook>) linker.requestBinding("com.beltetec.reader.domain.bookrack.interactor.AddBook", BookListPresenter.class, getClass().getClassLoader());
    getBooksInteractor = (Binding<GetBooks>) linker.requestBinding("com.beltetec.reader.domain.book.interactor.GetBooks", BookListPresenter.class, getClass().getClassLoader());
    navigator = (Binding<Navigator>) linker.requestBinding("com.beltetec.reader.ui.activity.Navigator", BookListPresenter.class, getClass().getClassLoader());
    cacheDao = (Binding<CacheDao>) linker.requestBinding("com.beltetec.reader.domain.jsonCache.CacheDao", BookListPresenter.class, getClass().getClassLoader());
    userDao = (Binding<UserDao>) linker.requestBinding("com.beltetec.reader.domain.user.dao.UserDao", BookListPresenter.class, getClass().getClassLoader());
    bookRackDao = (Binding<BookRackDao>) linker.requestBinding("com.beltetec.reader.domain.bookrack.dao.BookRackDao", BookListPresenter.class, getClass().getClassLoader());
    // The two extra flags let Presenter be linked even when it has no injectable members of its
    // own.
    supertype = (Binding<Presenter>) linker.requestBinding("members/com.beltetec.reader.ui.presenter.Presenter", BookListPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(addBookInteractor);
    getBindings.add(getBooksInteractor);
    getBindings.add(navigator);
    getBindings.add(cacheDao);
    getBindings.add(userDao);
    getBindings.add(bookRackDao);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BookListPresenter get() {
    // The argument order must match the BookListPresenter constructor: AddBook, GetBooks,
    // Navigator, CacheDao, UserDao, BookRackDao.
    BookListPresenter result = new BookListPresenter(addBookInteractor.get(), getBooksInteractor.get(), navigator.get(), cacheDao.get(), userDao.get(), bookRackDao.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BookListPresenter object) {
    // BookListPresenter has no @Inject fields of its own, so only the supertype's members are
    // filled.
    supertype.injectMembers(object);
  }
}

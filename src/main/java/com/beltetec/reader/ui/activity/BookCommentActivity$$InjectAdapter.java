package com.beltetec.reader.ui.activity;

import com.beltetec.reader.ui.presenter.book.BookCommentPresenter;
import com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookCommentActivity$$InjectAdapter extends Binding<BookCommentActivity>
    implements Provider<BookCommentActivity>, MembersInjector<BookCommentActivity> {
  private Binding<CommentRendererAdapterFactory> adapterFactoryComment;
  private Binding<BookCommentPresenter> presenter;
  private Binding<com.beltetec.reader.newui.activity.BaseActivity> supertype;

  public BookCommentActivity$$InjectAdapter() {
    // The provide key is the class name and the members key carries the "members/" prefix. false
    // marks the binding as not a singleton.
    super("com.beltetec.reader.ui.activity.BookCommentActivity", "members/com.beltetec.reader.ui.activity.BookCommentActivity", false, BookCommentActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    adapterFactoryComment = (Binding<CommentRendererAdapterFactory>) linker.requestBinding("com.beltetec.reader.ui.renderer.comment.book.CommentRendererAdapterFactory", BookCommentActivity.class, getClass().getClassLoader());
    presenter = (Binding<BookCommentPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookCommentPresenter", BookCommentActivity.class, getClass().getClassLoader());
    // Requesting the BaseActivity members binding lets its own @Inject fields be filled, without
    // requiring it to have any.
    supertype = (Binding<com.beltetec.reader.newui.activity.BaseActivity>) linker.requestBinding("members/com.beltetec.reader.newui.activity.BaseActivity", BookCommentActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Returns all injected dependencies, linked or otherwise.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapterFactoryComment);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<BookCommentActivity>}.
   */
  @Override public BookCommentActivity get() {
    BookCommentActivity result = new BookCommentActivity();
    // get fills fields through injectMembers, so both paths inject the same fields.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given
   * instance, satisfying the contract for {@code MembersInjector<BookCommentActivity>}.
   */
  @Override public void injectMembers(BookCommentActivity object) {
    // This class's fields are set first, then supertype.injectMembers fills the base class fields.
    object.adapterFactoryComment = adapterFactoryComment.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}

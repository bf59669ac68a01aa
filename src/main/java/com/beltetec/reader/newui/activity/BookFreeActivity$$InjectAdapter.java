/*
 * Dagger binding that creates a BookFreeActivity and fills its injected members. attach looks up
 * two bindings from the linker: one for the presenter and one for the BaseActivity members.
 * getDependencies reports both as members-injection dependencies. get builds the activity and
 * passes it to injectMembers. attach must run before get or injectMembers, because both fields
 * stay null until then.
 */
package com.beltetec.reader.newui.activity;

import com.beltetec.reader.ui.presenter.book.BookRecommendPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BookFreeActivity$$InjectAdapter extends Binding<BookFreeActivity>
        implements Provider<BookFreeActivity>, MembersInjector<BookFreeActivity> {
    private Binding<BookRecommendPresenter> presenter;
    private Binding<BaseActivity> supertype;

    public BookFreeActivity$$InjectAdapter() {
        // The first key provides instances and the second injects members; false marks the binding
        // as not a singleton.
        super("com.beltetec.reader.newui.activity.BookFreeActivity",
                "members/com.beltetec.reader.newui.activity.BookFreeActivity", false,
                BookFreeActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        presenter = (Binding<BookRecommendPresenter>) linker.requestBinding("com.beltetec.reader.ui.presenter.book.BookRecommendPresenter",
                BookFreeActivity.class, getClass().getClassLoader());
        // The trailing false and true request the BaseActivity members binding without demanding
        // that it has injections, and as a library binding.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.beltetec.reader.newui.activity.BaseActivity",
                BookFreeActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BookFreeActivity get() {
        BookFreeActivity result = new BookFreeActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BookFreeActivity object) {
        object.presenter = presenter.get();
        // After setting this class's own field, delegating to the supertype binding also fills the
        // members that BaseActivity declares.
        supertype.injectMembers(object);
    }
}

/*
 * Binds the view with id lv_book_list from the source to the activity's lvBookList field, and
 * findRequiredView fails if that id is absent; reset sets the field back to null so the activity
 * no longer holds the view.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookPlazaActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.BookPlazaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_book_list, "field 'lvBookList'");
        target.lvBookList = finder.castView(view, R.id.lv_book_list, "field 'lvBookList'");
    }

    @Override public void reset(T target) {
        target.lvBookList = null;
    }
}

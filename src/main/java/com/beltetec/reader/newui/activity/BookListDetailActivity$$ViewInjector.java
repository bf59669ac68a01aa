/*
 * Binds lvBookList to the R.id.lv_book_list view found in source and clears it in reset;
 * findRequiredView fails if that view is missing.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookListDetailActivity$$ViewInjector<T extends BookListDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_book_list, "field 'lvBookList'");
        target.lvBookList = finder.castView(view, R.id.lv_book_list, "field 'lvBookList'");
    }

    @Override
    public void reset(T target) {
        target.lvBookList = null;
    }
}

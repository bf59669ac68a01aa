/*
 * Binds the list view with id lv_books from the given source into the activity's lvBooks field
 * through the ButterKnife finder, and reset clears that field again.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MyBookListActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MyBookListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is only used in the finder's error message when the view is
        // missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
        target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
    }

    @Override
    public void reset(T target) {
        target.lvBooks = null;
    }
}

/*
 * Binds listBookAll to the R.id.list_bookAll view found in source and clears the field in reset;
 * findRequiredView fails, instead of leaving the field null, when the view is absent.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class BookFreeActivity$$ViewInjector<T extends BookFreeActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_bookAll, "field 'listBookAll'");
        target.listBookAll = finder.castView(view, R.id.list_bookAll, "field 'listBookAll'");
    }

    @Override
    public void reset(T target) {
        target.listBookAll = null;
    }
}

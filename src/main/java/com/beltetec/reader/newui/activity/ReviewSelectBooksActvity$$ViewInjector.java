/*
 * Assigns the four views ReviewSelectBooksActvity uses (two title labels, the search label and the
 * bookshelf grid) from its layout to its fields by id. Each lookup is required, and each view is
 * cast to its field's type. reset sets the same four fields back to null, so they must not be used
 * after unbinding.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReviewSelectBooksActvity$$ViewInjector<T extends com.beltetec.reader.newui.activity.ReviewSelectBooksActvity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_title, "field 'tvSearchTitle'");
    target.tvSearchTitle = finder.castView(view, R.id.tv_search_title, "field 'tvSearchTitle'");
    view = finder.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
    target.tvLook = finder.castView(view, R.id.tv_look, "field 'tvLook'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // gv_books is cast to GridView, the field's declared type, so the layout must supply a
    // compatible view.
    view = finder.findRequiredView(source, R.id.gv_books, "field 'gvBooks'");
    target.gvBooks = finder.castView(view, R.id.gv_books, "field 'gvBooks'");
  }

  @Override public void reset(T target) {
    target.tvSearchTitle = null;
    target.tvLook = null;
    target.tvSearch = null;
    target.gvBooks = null;
  }
}

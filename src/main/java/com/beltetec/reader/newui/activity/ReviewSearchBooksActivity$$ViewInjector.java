/*
 * Looks up the four views ReviewSearchBooksActivity uses (search box, cancel label, title label
 * and result list) by id in the inflated layout. Each lookup is required, and each view is cast to
 * its field's declared type before assignment. reset nulls the same four fields so the activity no
 * longer holds the views after unbinding.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReviewSearchBooksActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.ReviewSearchBooksActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_search_title, "field 'tvSearchTitle'");
    target.tvSearchTitle = finder.castView(view, R.id.tv_search_title, "field 'tvSearchTitle'");
    // The list field has the custom pull-to-refresh type, so the cast works only if the layout
    // declares that view class under lv_books.
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
  }

  @Override public void reset(T target) {
    target.etSearch = null;
    target.tvCancel = null;
    target.tvSearchTitle = null;
    target.lvBooks = null;
  }
}

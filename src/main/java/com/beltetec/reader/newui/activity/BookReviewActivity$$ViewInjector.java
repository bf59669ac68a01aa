/*
 * Binds the review list view to BookReviewActivity's lvReview field when the activity injects
 * itself, and clears that reference again on reset; the view id is looked up as a required view.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookReviewActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.BookReviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
    target.lvReview = finder.castView(view, R.id.lv_review, "field 'lvReview'");
  }

  @Override public void reset(T target) {
    target.lvReview = null;
  }
}

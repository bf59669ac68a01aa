/*
 * Looks up the view with id lv_review in the source through the finder, casts it and stores it in
 * the activity's lvReview field; reset sets that field back to null.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MineBookReviewActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.MineBookReviewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
    target.lvReview = finder.castView(view, R.id.lv_review, "field 'lvReview'");
  }

  @Override public void reset(T target) {
    target.lvReview = null;
  }
}

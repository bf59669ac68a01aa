/*
 * Binds the three views that BookReviewDetailActivity marks with @InjectView, and unbinds them
 * again. inject looks up each id in the source through the Butter Knife finder, which fails with
 * the quoted field description if a view is missing or has the wrong type.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class BookReviewDetailActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.BookReviewDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
    target.lvReview = (MyPullToRefreshListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  /**
   * Nulls the same three fields, so the target stops holding the views after unbinding.
   */
  @Override public void reset(T target) {
    target.lvReview = null;
    target.btnSubmit = null;
    target.etComment = null;
  }
}

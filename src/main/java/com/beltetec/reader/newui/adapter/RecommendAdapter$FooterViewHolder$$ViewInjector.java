/*
 * Binds the loading text and progress bar of RecommendAdapter.FooterViewHolder by id; setFooter
 * switches these two views according to the adapter's current footer type, and reset clears both
 * references.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RecommendAdapter$FooterViewHolder$$ViewInjector<T extends RecommendAdapter.FooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is absent or the view under it has another type.
    view = (View) finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override public void reset(T target) {
    target.tvLoading = null;
    target.pbLoading = null;
  }
}

/*
 * Binds the loading footer's text and progress bar to the holder's fields, and clears them on
 * reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RankAdapter$FooterViewHolder$$ViewInjector<T extends RankAdapter.FooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; the footer's setFooter reads them on every bind.
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override public void reset(T target) {
    // Clears both references.
    target.tvLoading = null;
    target.pbLoading = null;
  }
}

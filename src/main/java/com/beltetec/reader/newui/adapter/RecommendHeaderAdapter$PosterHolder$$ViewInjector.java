/*
 * Binds the single PosterView of RecommendHeaderAdapter.PosterHolder by resource id when
 * ButterKnife.inject runs on that holder, failing if the layout has no recommend_poster view, and
 * nulls it on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PosterView;

public class RecommendHeaderAdapter$PosterHolder$$ViewInjector<T extends RecommendHeaderAdapter.PosterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_poster, "field 'recommendPoster'");
    target.recommendPoster = finder.castView(view, R.id.recommend_poster, "field 'recommendPoster'");
  }

  @Override public void reset(T target) {
    target.recommendPoster = null;
  }
}

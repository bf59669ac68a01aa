/*
 * Looks up the poster view and four text views of RecommendAdapter.BannerPosterHolder by id under
 * the source view and stores them in the holder's fields. The holder's initView then attaches
 * click listeners to the four text views, so this injection has to run first; reset clears all
 * five references.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PosterView;

public class RecommendAdapter$BannerPosterHolder$$ViewInjector<T extends RecommendAdapter.BannerPosterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of another type under that id, stops injection with an exception
    // that names the quoted field.
    view = (View) finder.findRequiredView(source, R.id.pv_top, "field 'posterView'");
    target.posterView = (PosterView) finder.castView(view, R.id.pv_top, "field 'posterView'");
    view = (View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = (View) finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = (TextView) finder.castView(view, R.id.tv_free, "field 'tvFree'");
  }

  @Override public void reset(T target) {
    target.posterView = null;
    target.tvClass = null;
    target.tvRank = null;
    target.tvVip = null;
    target.tvFree = null;
  }
}

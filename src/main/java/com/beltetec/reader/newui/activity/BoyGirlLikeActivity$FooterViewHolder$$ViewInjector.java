/*
 * Fills the footer holder's six widgets from the holder's own inflated view: the grid, the more
 * row with its label and icon, the title and the tag. FooterViewHolder's constructor calls inject
 * right after inflating, then writes fixed texts and visibility into these fields. reset nulls all
 * six.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$FooterViewHolder$$ViewInjector<T extends BoyGirlLikeActivity.FooterViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in order and stop at the first missing or mistyped id, so the fields after it
    // are never assigned.
    View view = (View) finder.findRequiredView(source, R.id.gv_you_like, "field 'gvYouLike'");
    target.gvYouLike = (NoScrollGridView) finder.castView(view, R.id.gv_you_like, "field 'gvYouLike'");
    View view1 = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view1, R.id.ll_more, "field 'llMore'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
    target.tvSeeMore = (TextView) finder.castView(view2, R.id.tv_see_more, "field 'tvSeeMore'");
    View view3 = (View) finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
    target.imgMore = (ImageView) finder.castView(view3, R.id.img_more, "field 'imgMore'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view4, R.id.tv_title, "field 'tvTitle'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view5, R.id.tv_tag, "field 'tvTag'");
  }

  /**
   * Only the references are dropped; the views themselves are left unchanged.
   */
  @Override public void reset(T target) {
    target.gvYouLike = null;
    target.llMore = null;
    target.tvSeeMore = null;
    target.imgMore = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}

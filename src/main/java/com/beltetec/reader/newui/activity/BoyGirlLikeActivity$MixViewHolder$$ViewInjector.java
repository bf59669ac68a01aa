/*
 * Binds the mix row holder's grid, nested list, more row, its label, title and tag. LikeAdapter's
 * MIX_VIEW branch fills the grid with a module's first three books and the list with the rest, and
 * the more row opens the module's book list. reset nulls all six.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;
import com.beltetec.reader.ui.widget.NoScrollListView;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$MixViewHolder$$ViewInjector<T extends BoyGirlLikeActivity.MixViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // gv_like and lv_like are cast to the no-scroll widget classes, so the row layout must declare
    // exactly those types or castView fails with the quoted description.
    View view = (View) finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'");
    target.gvLike = (NoScrollGridView) finder.castView(view, R.id.gv_like, "field 'gvLike'");
    View view1 = (View) finder.findRequiredView(source, R.id.lv_like, "field 'lvLike'");
    target.lvLike = (NoScrollListView) finder.castView(view1, R.id.lv_like, "field 'lvLike'");
    View view2 = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view2, R.id.ll_more, "field 'llMore'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
    target.tvSeeMore = (TextView) finder.castView(view3, R.id.tv_see_more, "field 'tvSeeMore'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view4, R.id.tv_title, "field 'tvTitle'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view5, R.id.tv_tag, "field 'tvTag'");
  }

  /**
   * Adapters and listeners that getView set on these views stay on the views.
   */
  @Override public void reset(T target) {
    target.gvLike = null;
    target.lvLike = null;
    target.llMore = null;
    target.tvSeeMore = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}

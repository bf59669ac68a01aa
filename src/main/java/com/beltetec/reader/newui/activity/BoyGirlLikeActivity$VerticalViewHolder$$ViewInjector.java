/*
 * Binds the vertical row holder's nested list, more row with its label, title and tag.
 * LikeAdapter's VERTICAL_VIEW branch fills the list with a module's books and points the more row
 * at the book list screen. reset nulls all five.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollListView;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$VerticalViewHolder$$ViewInjector<T extends BoyGirlLikeActivity.VerticalViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This lv_like is looked up inside the row view passed as source and is cast to
    // NoScrollListView, unlike the activity's plain ListView with the same id.
    View view = (View) finder.findRequiredView(source, R.id.lv_like, "field 'lvLike'");
    target.lvLike = (NoScrollListView) finder.castView(view, R.id.lv_like, "field 'lvLike'");
    View view1 = (View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view1, R.id.ll_more, "field 'llMore'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
    target.tvSeeMore = (TextView) finder.castView(view2, R.id.tv_see_more, "field 'tvSeeMore'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view3, R.id.tv_title, "field 'tvTitle'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view4, R.id.tv_tag, "field 'tvTag'");
  }

  /**
   * Nulling the fields does not detach the nested adapter or listeners.
   */
  @Override public void reset(T target) {
    target.lvLike = null;
    target.llMore = null;
    target.tvSeeMore = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}

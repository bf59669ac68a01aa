/*
 * Binds the two poster images, the title and the tag of a horizontal row holder. LikeAdapter's
 * HORIZONTAL_VIEW branch loads poster images into imgBook1 and imgBook2 and toggles their
 * visibility. reset nulls all four references.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

//
// Generated code.
//
// Do not modify!
//
public class BoyGirlLikeActivity$HorizontalViewHolder$$ViewInjector<T extends BoyGirlLikeActivity.HorizontalViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The tv_title and tv_tag ids recur in other row layouts, but each lookup is confined to
    // source, this holder's own row, so every holder binds its own copies.
    View view = (View) finder.findRequiredView(source, R.id.img_book1, "field 'imgBook1'");
    target.imgBook1 = (ImageView) finder.castView(view, R.id.img_book1, "field 'imgBook1'");
    View view1 = (View) finder.findRequiredView(source, R.id.img_book2, "field 'imgBook2'");
    target.imgBook2 = (ImageView) finder.castView(view1, R.id.img_book2, "field 'imgBook2'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view2, R.id.tv_title, "field 'tvTitle'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view3, R.id.tv_tag, "field 'tvTag'");
  }

  @Override public void reset(T target) {
    target.imgBook1 = null;
    target.imgBook2 = null;
    target.tvTitle = null;
    target.tvTag = null;
  }
}

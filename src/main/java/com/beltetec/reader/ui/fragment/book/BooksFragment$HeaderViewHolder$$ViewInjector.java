/*
 * Fills the header holder's five view fields from the inflated header view and nulls them in
 * reset: avatar, VIP badge, VIP button, nickname and description. HeaderViewHolder's constructor
 * runs this with headView as the source, so every field is set before updateHeadView reads it.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.CircleImageView;

/**
 * View injector for {@link com.beltetec.reader.ui.fragment.book.BooksFragment.HeaderViewHolder}.
 */
public class BooksFragment$HeaderViewHolder$$ViewInjector<T extends BooksFragment.HeaderViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must exist in the header layout, because findRequiredView fails on a missing view
    // rather than returning null for the fragment to dereference later.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImageView) finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'");
    target.imgVip = (ImageView) finder.castView(view, R.id.img_vip, "field 'imgVip'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override
  public void reset(T target) {
    target.imgHead = null;
    target.imgVip = null;
    target.tvVip = null;
    target.tvNickName = null;
    target.tvDesc = null;
  }
}

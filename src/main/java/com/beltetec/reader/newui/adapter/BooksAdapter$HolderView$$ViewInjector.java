/*
 * Copies the eleven views of one book-list row into the fields of a BooksAdapter.HolderView. The
 * holder's constructor starts this through ButterKnife.inject. No listeners are attached here; the
 * holder sets the row click itself in setData. reset clears all eleven references.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BooksAdapter$HolderView$$ViewInjector<T extends BooksAdapter.HolderView> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when the row layout lacks the id. castView
   * fails when the found view is not the field's widget type, so layout and holder must agree on
   * both id and class.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
    target.tvBookAuthor = (TextView) finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = (View) finder.findRequiredView(source, R.id.tv_is_end, "field 'tvIsEnd'");
    target.tvIsEnd = (TextView) finder.castView(view, R.id.tv_is_end, "field 'tvIsEnd'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType'");
    target.tvBookType = (TextView) finder.castView(view, R.id.tv_book_type, "field 'tvBookType'");
    // The add-to-rack button is bound like the others but receives no listener in this method.
    view = (View) finder.findRequiredView(source, R.id.ib_add_bookrack, "field 'ibAddBookrack'");
    target.ibAddBookrack = (ImageButton) finder.castView(view, R.id.ib_add_bookrack, "field 'ibAddBookrack'");
    view = (View) finder.findRequiredView(source, R.id.tv_rank_no, "field 'tvRankNo'");
    target.tvRankNo = (TextView) finder.castView(view, R.id.tv_rank_no, "field 'tvRankNo'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = (View) finder.findRequiredView(source, R.id.iv_special_price, "field 'ivSpecialPrice'");
    target.ivSpecialPrice = (ImageView) finder.castView(view, R.id.iv_special_price, "field 'ivSpecialPrice'");
  }

  /**
   * Nulls exactly the fields filled by inject. The views and anything set on them are left
   * untouched.
   */
  public void reset(T target) {
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvDetail = null;
    target.tvIsEnd = null;
    target.tvVip = null;
    target.tvBookType = null;
    target.ibAddBookrack = null;
    target.tvRankNo = null;
    target.llComment = null;
    target.ivSpecialPrice = null;
  }
}

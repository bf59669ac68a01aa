/*
 * Binds the book row's views into a BookSelect2Renderer and connects its two clickable views to
 * the renderer's handlers. inject looks up each id in the given source, casts it to the field's
 * widget type and stores it on the target. A missing view or a view of the wrong type makes the
 * finder fail, and the description string names the field in that error. The cover area and the
 * add button also get click listeners that call back into the target. reset drops every field
 * reference again.
 */
package com.beltetec.reader.ui.renderer.book.bookselect2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class BookSelect2Renderer$$ViewInjector<T extends BookSelect2Renderer> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call its handlers
   * on later taps.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
    // The description names both the field and the handler, so a lookup failure says which binding
    // needed this id.
    view = (View) finder.findRequiredView(source, R.id.ib_add_bookrack, "field 'ibAddBookrack' and method 'onAddBookRackClicked'");
    target.ibAddBookrack = (ImageButton) finder.castView(view, R.id.ib_add_bookrack, "field 'ibAddBookrack'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap does not add the same book twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddBookRackClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_rank_no, "field 'tvRankNo'");
    target.tvRankNo = (TextView) finder.castView(view, R.id.tv_rank_no, "field 'tvRankNo'");
    // The whole row container serves as both the striped background target and the tap area that
    // opens the book.
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onItemClicked'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_special_price, "field 'ivSpecialPrice'");
    target.ivSpecialPrice = (ImageView) finder.castView(view, R.id.iv_special_price, "field 'ivSpecialPrice'");
  }

  /**
   * Nulls the view fields so the renderer no longer holds them. Listeners already set on the views
   * stay attached.
   */
  @Override public void reset(T target) {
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

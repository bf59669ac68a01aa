/*
 * Binds the eighteen views of the recommendation header to the fields of
 * RecommendFragment.ViewHelper and clears them again. ViewHelper's constructor calls
 * ButterKnife.inject with the inflated header view, so source here is that header and not the
 * whole fragment layout. Each id goes through findRequiredView, which throws when the header lacks
 * it, and castView, which casts to the field's declared widget type. reset is the reverse step and
 * nulls every field that inject set.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.newui.widget.recommend.BookCellType1;
import com.beltetec.reader.newui.widget.recommend.BookCellType2;
import com.beltetec.reader.newui.widget.recommend.HorizontalBook;
import com.beltetec.reader.newui.widget.recommend.MixBookView;
import com.beltetec.reader.ui.widget.NoScrollListView;

public class RecommendFragment$ViewHelper$$ViewInjector<T extends RecommendFragment.ViewHelper> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, so a missing view throws at that point, after the earlier fields
   * have already been assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pv_top, "field 'pvTop'");
    target.pvTop = (PosterView) finder.castView(view, R.id.pv_top, "field 'pvTop'");
    view = finder.findRequiredView(source, R.id.pv_review, "field 'pvReview'");
    target.pvReview = (PosterView) finder.castView(view, R.id.pv_review, "field 'pvReview'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.tv_review, "field 'tvReview'");
    target.tvReview = (TextView) finder.castView(view, R.id.tv_review, "field 'tvReview'");
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = (NoScrollListView) finder.castView(view, R.id.lv_books, "field 'lvBooks'");
    view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
    target.lvReview = (NoScrollListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.hb_book, "field 'hb_book'");
    target.hb_book = (HorizontalBook) finder.castView(view, R.id.hb_book, "field 'hb_book'");
    // The four view_book ids all cast to BookCellType1; setData fills them only when the first
    // module has at least four books.
    view = finder.findRequiredView(source, R.id.view_book_1, "field 'viewBook1'");
    target.viewBook1 = (BookCellType1) finder.castView(view, R.id.view_book_1, "field 'viewBook1'");
    view = finder.findRequiredView(source, R.id.view_book_2, "field 'viewBook2'");
    target.viewBook2 = (BookCellType1) finder.castView(view, R.id.view_book_2, "field 'viewBook2'");
    view = finder.findRequiredView(source, R.id.view_book_3, "field 'viewBook3'");
    target.viewBook3 = (BookCellType1) finder.castView(view, R.id.view_book_3, "field 'viewBook3'");
    view = finder.findRequiredView(source, R.id.view_book_4, "field 'viewBook4'");
    target.viewBook4 = (BookCellType1) finder.castView(view, R.id.view_book_4, "field 'viewBook4'");
    // The three book ids cast to BookCellType2; setData fills them when the first module has at
    // least three books.
    view = finder.findRequiredView(source, R.id.book_1, "field 'book_1'");
    target.book_1 = (BookCellType2) finder.castView(view, R.id.book_1, "field 'book_1'");
    view = finder.findRequiredView(source, R.id.book_2, "field 'book_2'");
    target.book_2 = (BookCellType2) finder.castView(view, R.id.book_2, "field 'book_2'");
    view = finder.findRequiredView(source, R.id.book_3, "field 'book_3'");
    target.book_3 = (BookCellType2) finder.castView(view, R.id.book_3, "field 'book_3'");
    view = finder.findRequiredView(source, R.id.mix_book, "field 'mix_book'");
    target.mix_book = (MixBookView) finder.castView(view, R.id.mix_book, "field 'mix_book'");
  }

  /**
   * Clears the same eighteen fields inject assigns; a field added to inject also needs a line
   * here, or the helper keeps holding that view.
   */
  @Override public void reset(T target) {
    target.pvTop = null;
    target.pvReview = null;
    target.tvClass = null;
    target.tvRank = null;
    target.tvVip = null;
    target.tvReview = null;
    target.lvBooks = null;
    target.lvReview = null;
    target.llMore = null;
    target.hb_book = null;
    target.viewBook1 = null;
    target.viewBook2 = null;
    target.viewBook3 = null;
    target.viewBook4 = null;
    target.book_1 = null;
    target.book_2 = null;
    target.book_3 = null;
    target.mix_book = null;
  }
}

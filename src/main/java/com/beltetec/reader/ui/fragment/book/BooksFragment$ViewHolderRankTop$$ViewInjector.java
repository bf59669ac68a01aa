/*
 * Binds the twelve views of the three-slot top-ranking block and nulls them all in reset. Each
 * slot has a cover image, a title text, an author text and a clickable row layout.
 * ViewHolderRankTop's constructor runs this against the view it is given. showHead then fills slot
 * 1 from the first book, slot 2 from the second and slot 3 from the third.
 */
package com.beltetec.reader.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

/**
 * View injector for {@link com.beltetec.reader.ui.fragment.book.BooksFragment.ViewHolderRankTop}.
 */
public class BooksFragment$ViewHolderRankTop$$ViewInjector<T extends BooksFragment.ViewHolderRankTop>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by id and then cast to its declared type. castView reports the field
    // name when the layout's widget has another type, so changing a widget class in the layout
    // also means changing the field's type.
    view = finder.findRequiredView(source, R.id.iv_cover_1, "field 'ivCover1'");
    target.ivCover1 = (ImageView) finder.castView(view, R.id.iv_cover_1, "field 'ivCover1'");
    view = finder.findRequiredView(source, R.id.tv_book_name_1, "field 'tvBookName1'");
    target.tvBookName1 = (TextView) finder.castView(view, R.id.tv_book_name_1, "field 'tvBookName1'");
    view = finder.findRequiredView(source, R.id.tv_author_1, "field 'tvAuthor1'");
    target.tvAuthor1 = (TextView) finder.castView(view, R.id.tv_author_1, "field 'tvAuthor1'");
    view = finder.findRequiredView(source, R.id.iv_cover_2, "field 'ivCover2'");
    target.ivCover2 = (ImageView) finder.castView(view, R.id.iv_cover_2, "field 'ivCover2'");
    view = finder.findRequiredView(source, R.id.tv_book_name_2, "field 'tvBookName2'");
    target.tvBookName2 = (TextView) finder.castView(view, R.id.tv_book_name_2, "field 'tvBookName2'");
    view = finder.findRequiredView(source, R.id.tv_author_2, "field 'tvAuthor2'");
    target.tvAuthor2 = (TextView) finder.castView(view, R.id.tv_author_2, "field 'tvAuthor2'");
    view = finder.findRequiredView(source, R.id.iv_cover_3, "field 'ivCover3'");
    target.ivCover3 = (ImageView) finder.castView(view, R.id.iv_cover_3, "field 'ivCover3'");
    view = finder.findRequiredView(source, R.id.tv_book_name_3, "field 'tvBookName3'");
    target.tvBookName3 = (TextView) finder.castView(view, R.id.tv_book_name_3, "field 'tvBookName3'");
    view = finder.findRequiredView(source, R.id.tv_author_3, "field 'tvAuthor3'");
    target.tvAuthor3 = (TextView) finder.castView(view, R.id.tv_author_3, "field 'tvAuthor3'");
    // These three row layouts receive the click listeners that showHead sets to open the matching
    // book.
    view = finder.findRequiredView(source, R.id.ll_rank_1, "field 'llRank1'");
    target.llRank1 = (LinearLayout) finder.castView(view, R.id.ll_rank_1, "field 'llRank1'");
    view = finder.findRequiredView(source, R.id.ll_rank_2, "field 'llRank2'");
    target.llRank2 = (LinearLayout) finder.castView(view, R.id.ll_rank_2, "field 'llRank2'");
    view = finder.findRequiredView(source, R.id.ll_rank_3, "field 'llRank3'");
    target.llRank3 = (LinearLayout) finder.castView(view, R.id.ll_rank_3, "field 'llRank3'");
  }

  /**
   * Clears every slot so the holder keeps no reference to the views it was bound to.
   */
  @Override
  public void reset(T target) {
    target.ivCover1 = null;
    target.tvBookName1 = null;
    target.tvAuthor1 = null;
    target.ivCover2 = null;
    target.tvBookName2 = null;
    target.tvAuthor2 = null;
    target.ivCover3 = null;
    target.tvBookName3 = null;
    target.tvAuthor3 = null;
    target.llRank1 = null;
    target.llRank2 = null;
    target.llRank3 = null;
  }
}

/*
 * Binds BookRankCell's seven package-visible view fields to their ids. inject finds each required
 * view in source through the ButterKnife Finder, casts it and assigns it to its field. reset sets
 * the same fields back to null. The ButterKnife.inject call in BookRankCell.initView triggers
 * inject.
 */
package com.beltetec.reader.newui.widget.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookRankCell$$ViewInjector<T extends com.beltetec.reader.newui.widget.book.BookRankCell>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when an id is absent, so every id
    // listed here must exist in the view passed as source.
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType'");
    target.tvBookType = finder.castView(view, R.id.tv_book_type, "field 'tvBookType'");
    view = finder.findRequiredView(source, R.id.tv_book_tag1, "field 'tvBookTag1'");
    target.tvBookTag1 = finder.castView(view, R.id.tv_book_tag1, "field 'tvBookTag1'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  /**
   * After reset, BookRankCell.setData would throw NullPointerException on these fields until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvBookType = null;
    target.tvBookTag1 = null;
    target.tvRank = null;
    target.ivCover = null;
    target.rlContent = null;
  }
}

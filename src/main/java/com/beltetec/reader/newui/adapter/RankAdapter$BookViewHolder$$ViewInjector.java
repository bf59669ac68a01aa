/*
 * Binds the eight views of a rank book row, including the custom tag view, to the holder's fields
 * by id, and clears them on reset. A row layout that lacks any of these ids cannot be bound.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookTagView;

public class RankAdapter$BookViewHolder$$ViewInjector<T extends RankAdapter.BookViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs the same find, cast and assign step once for each field, so the field types must match
   * the views in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'");
    target.tvBookDesc = finder.castView(view, R.id.tv_book_desc, "field 'tvBookDesc'");
    view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
    // The explicit type argument makes the generic cast return the custom tag view class.
    target.tagView = finder.<BookTagView>castView(view, R.id.tag_view, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_end_type, "field 'tvEndType'");
    target.tvEndType = finder.castView(view, R.id.tv_end_type, "field 'tvEndType'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'tvWords'");
    target.tvWords = finder.castView(view, R.id.tv_words, "field 'tvWords'");
  }

  @Override public void reset(T target) {
    // Resets all eight fields that inject assigned, so the holder keeps no view references.
    target.ivCover = null;
    target.tvRank = null;
    target.tvBookName = null;
    target.tvBookDesc = null;
    target.tagView = null;
    target.tvAuthor = null;
    target.tvEndType = null;
    target.tvWords = null;
  }
}

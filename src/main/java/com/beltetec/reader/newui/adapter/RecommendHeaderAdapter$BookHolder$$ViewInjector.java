/*
 * Binds the seven views of RecommendHeaderAdapter.BookHolder by resource id when
 * ButterKnife.inject runs on that holder, and nulls them on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RecommendHeaderAdapter$BookHolder$$ViewInjector<T extends RecommendHeaderAdapter.BookHolder> implements ButterKnife.Injector<T> {
  /**
   * All seven ids are required, so the row layout that AuthorAdapter inflates for BookHolder must
   * contain each of them, including tv_rank and rl_content; a missing id or a view of the wrong
   * type fails here, naming the field in the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Drops every view reference set by inject, leaving the holder's fields null until the next
   * inject.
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

/*
 * Fills the two view fields of RecommendAdapter.AuthorHolder from the views under source when
 * ButterKnife.inject runs in that holder's constructor, and sets them back to null in reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookCell;
import com.beltetec.reader.newui.widget.book.ItemRecommentType4;

public class RecommendAdapter$AuthorHolder$$ViewInjector<T extends RecommendAdapter.AuthorHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, and castView throws when the
    // view found is not the field's type; the quoted text names the field in that message.
    view = (View) finder.findRequiredView(source, R.id.cell_book, "field 'bookCell'");
    target.bookCell = (BookCell) finder.castView(view, R.id.cell_book, "field 'bookCell'");
    view = (View) finder.findRequiredView(source, R.id.recommend_book, "field 'recommend_book'");
    target.recommend_book = (ItemRecommentType4) finder.castView(view, R.id.recommend_book, "field 'recommend_book'");
  }

  @Override public void reset(T target) {
    target.bookCell = null;
    target.recommend_book = null;
  }
}

/*
 * Binds the three book cells of a grid row holder to their layout views by id, casting each to
 * BookRankCell, and clears those references again on reset.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.book.BookRankCell;

public class BooKGridRvAdapter$BookHolder$$ViewInjector<T extends BooKGridRvAdapter.BookHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is absent from the inflated
    // row, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.book_cell_1, "field 'bookCell_1'");
    target.bookCell_1 = (BookRankCell) finder.castView(view, R.id.book_cell_1, "field 'bookCell_1'");
    view = finder.findRequiredView(source, R.id.book_cell_2, "field 'bookCell_2'");
    target.bookCell_2 = (BookRankCell) finder.castView(view, R.id.book_cell_2, "field 'bookCell_2'");
    view = finder.findRequiredView(source, R.id.book_cell_3, "field 'bookCell_3'");
    target.bookCell_3 = (BookRankCell) finder.castView(view, R.id.book_cell_3, "field 'bookCell_3'");
  }

  @Override public void reset(T target) {
    target.bookCell_1 = null;
    target.bookCell_2 = null;
    target.bookCell_3 = null;
  }
}

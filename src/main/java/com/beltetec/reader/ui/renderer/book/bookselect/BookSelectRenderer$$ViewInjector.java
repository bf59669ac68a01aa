/*
 * Binds the cover image, title and price badge of a BookSelectRenderer to its fields and sends
 * cover clicks, debounced against quick repeat taps, to onCoverClicked. reset clears all three
 * fields.
 */
package com.beltetec.reader.ui.renderer.book.bookselect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class BookSelectRenderer$$ViewInjector<T extends BookSelectRenderer> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the item layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onCoverClicked'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCoverClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.iv_special_price, "field 'ivSpecialPrice'");
    target.ivSpecialPrice = finder.castView(view, R.id.iv_special_price, "field 'ivSpecialPrice'");
  }

  @Override public void reset(T target) {
    target.ivCover = null;
    target.bookName = null;
    target.ivSpecialPrice = null;
  }
}

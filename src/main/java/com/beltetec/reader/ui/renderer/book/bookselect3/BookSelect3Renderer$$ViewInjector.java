/*
 * Binds the name, author and detail text views of a BookSelect3Renderer row by id. Each view is
 * required, and a missing view or a view of the wrong type fails with a message naming the field.
 * reset clears the three references.
 */
package com.beltetec.reader.ui.renderer.book.bookselect3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class BookSelect3Renderer$$ViewInjector<T extends BookSelect3Renderer> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'");
    target.tvBookAuthor = (TextView) finder.castView(view, R.id.tv_book_author, "field 'tvBookAuthor'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
  }

  /**
   * Nulls the fields so the renderer stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvDetail = null;
  }
}

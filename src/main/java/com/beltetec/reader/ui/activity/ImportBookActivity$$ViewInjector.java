/*
 * Binds ImportBookActivity's views and listeners. inject looks up the title text and the
 * local-book list in the source, stores them in the target's fields, sends list item clicks to
 * onBooksItemClick and sends back-icon clicks to onBackClicked. reset clears the two fields again.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class ImportBookActivity$$ViewInjector<T extends ImportBookActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each required lookup. If an id is missing from the layout, injection stops with
    // an error that names the field or method given in the description string.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_local_books, "field 'lvLocalBooks' and method 'onBooksItemClick'");
    target.lvLocalBooks = finder.castView(view, R.id.lv_local_books, "field 'lvLocalBooks'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // All four click arguments pass through unchanged, so the position indexes straight into
        // the activity's books list.
        target.onBooksItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    // The debouncing listener turns a rapid double tap on back into a single onBackClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Only the fields are cleared; the listeners stay attached to their views.
    target.tvTitle = null;
    target.lvLocalBooks = null;
  }
}

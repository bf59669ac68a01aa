/*
 * Binds the four view fields of BookPushRenderer from a row view by id and sends clicks on the row
 * container to onPushItemClicked; reset clears those fields.
 */
package com.beltetec.reader.ui.renderer.book.bookPush;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class BookPushRenderer$$ViewInjector<T extends BookPushRenderer> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the row, and
    // castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The container is looked up only to attach its listener, which has no field; the debouncing
    // listener drops a repeat click that arrives before the earlier one is handled.
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onPushItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPushItemClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.ivCover = null;
    target.tvBookName = null;
    target.tvDetail = null;
    target.tvTime = null;
  }
}

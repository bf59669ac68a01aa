/*
 * Binds the ten view fields of BookRackRenderer to the views of a shelf item by id and attaches
 * its three event handlers: a click and a long click on the cover, and a click on the edit icon.
 * Each field is assigned before its listeners are attached, and reset sets all ten fields back to
 * null.
 */
package com.beltetec.reader.ui.renderer.book.bookrack;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.ProgressPieView;

public class BookRackRenderer$$ViewInjector<T extends BookRackRenderer> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with this description, which names every
    // binding on the cover.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover', method 'onCoverClicked', and method 'onCoverLongClicked'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // Clicks go through a debouncing listener, which drops a repeat click that arrives before the
    // earlier one is handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCoverClicked(p0);
        }
      });
    // The long click is not debounced. Its return value comes from onCoverLongClicked, and a true
    // result marks the long press as consumed, so no click follows it.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onCoverLongClicked(p0);
        }
      });
    // The edit icon has its own click handler, separate from the cover's.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.ppv_download, "field 'ppvDownload'");
    target.ppvDownload = finder.castView(view, R.id.ppv_download, "field 'ppvDownload'");
    view = finder.findRequiredView(source, R.id.fl_cover, "field 'flCover'");
    target.flCover = finder.castView(view, R.id.fl_cover, "field 'flCover'");
    view = finder.findRequiredView(source, R.id.fl_dialog, "field 'flDialog'");
    target.flDialog = finder.castView(view, R.id.fl_dialog, "field 'flDialog'");
    view = finder.findRequiredView(source, R.id.iv_has_update, "field 'ivHasUpdate'");
    target.ivHasUpdate = finder.castView(view, R.id.iv_has_update, "field 'ivHasUpdate'");
    view = finder.findRequiredView(source, R.id.iv_book_mark, "field 'ivBookMark'");
    target.ivBookMark = finder.castView(view, R.id.iv_book_mark, "field 'ivBookMark'");
    view = finder.findRequiredView(source, R.id.tv_can_give, "field 'tvCanGive'");
    target.tvCanGive = finder.castView(view, R.id.tv_can_give, "field 'tvCanGive'");
    view = finder.findRequiredView(source, R.id.ll_can_give, "field 'llCanGive'");
    target.llCanGive = finder.castView(view, R.id.ll_can_give, "field 'llCanGive'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.iv_cover = null;
    target.ivEdit = null;
    target.tvBookName = null;
    target.ppvDownload = null;
    target.flCover = null;
    target.flDialog = null;
    target.ivHasUpdate = null;
    target.ivBookMark = null;
    target.tvCanGive = null;
    target.llCanGive = null;
  }
}

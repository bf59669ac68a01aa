/*
 * Wires a bookshelf item holder to its layout. It looks up eleven views by id and stores them in
 * the holder's fields, then attaches the cover's click and long-click handlers and the edit icon's
 * click handler. Each handler forwards the view to the matching holder method, and reset nulls
 * every field.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.ProgressPieView;

public class BookRackCoverAdapter$HolderView$$ViewInjector<T extends BookRackCoverAdapter.HolderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cover view serves three bindings, so its lookup message names the field and both
    // methods; a missing view fails with that text.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover', method 'onCoverClicked', and method 'onCoverLongClicked'");
    target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    // DebouncingOnClickListener ignores further clicks until the one being handled has finished on
    // the main thread, so a fast double tap reaches onCoverClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onCoverClicked(p0);
      }
    });
    // The long-click result comes from the holder; returning true consumes the press, so no
    // ordinary click follows on release.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(android.view.View p0) {
        return target.onCoverLongClicked(p0);
      }
    });
    // The edit icon gets its own debounced click handler, separate from the cover's.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = (ImageView) finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onEditClicked(p0);
      }
    });
    // The remaining nine views only fill fields; no listeners are attached to them.
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.tv_read_chapter, "field 'tvReadChapter'");
    target.tvReadChapter = (TextView) finder.castView(view, R.id.tv_read_chapter, "field 'tvReadChapter'");
    view = finder.findRequiredView(source, R.id.ppv_download, "field 'ppvDownload'");
    target.ppvDownload = (ProgressPieView) finder.castView(view, R.id.ppv_download, "field 'ppvDownload'");
    view = finder.findRequiredView(source, R.id.fl_cover, "field 'flCover'");
    target.flCover = (FrameLayout) finder.castView(view, R.id.fl_cover, "field 'flCover'");
    view = finder.findRequiredView(source, R.id.fl_dialog, "field 'flDialog'");
    target.flDialog = (FrameLayout) finder.castView(view, R.id.fl_dialog, "field 'flDialog'");
    view = finder.findRequiredView(source, R.id.iv_has_update, "field 'ivHasUpdate'");
    target.ivHasUpdate = (ImageView) finder.castView(view, R.id.iv_has_update, "field 'ivHasUpdate'");
    view = finder.findRequiredView(source, R.id.iv_book_mark, "field 'ivBookMark'");
    target.ivBookMark = (ImageView) finder.castView(view, R.id.iv_book_mark, "field 'ivBookMark'");
    view = finder.findRequiredView(source, R.id.tv_can_give, "field 'tvCanGive'");
    target.tvCanGive = (TextView) finder.castView(view, R.id.tv_can_give, "field 'tvCanGive'");
    view = finder.findRequiredView(source, R.id.ll_can_give, "field 'llCanGive'");
    target.llCanGive = (LinearLayout) finder.castView(view, R.id.ll_can_give, "field 'llCanGive'");
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.iv_cover = null;
    target.ivEdit = null;
    target.tvBookName = null;
    target.tvReadChapter = null;
    target.ppvDownload = null;
    target.flCover = null;
    target.flDialog = null;
    target.ivHasUpdate = null;
    target.ivBookMark = null;
    target.tvCanGive = null;
    target.llCanGive = null;
  }
}

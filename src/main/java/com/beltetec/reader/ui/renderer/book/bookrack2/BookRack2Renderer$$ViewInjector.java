/*
 * Binds the bookshelf item's views to the fields of a BookRack2Renderer and connects its tap
 * handlers. ButterKnife.inject in the renderer's setUpView finds this class by the renderer's name
 * and calls inject with the inflated root view. inject binds the edit icon, the cover area, the
 * bookmark badge and the text views, and gives the edit icon and cover area their click and
 * long-click handlers. reset clears every bound field.
 */
package com.beltetec.reader.ui.renderer.book.bookrack2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class BookRack2Renderer$$ViewInjector<T extends BookRack2Renderer> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the
   * layout lacks that id, so the layout must contain all ten ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    // The debouncing listener drops a second tap that arrives before the main thread moves on, so
    // a quick double tap calls onEditClicked once.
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
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUdateTime'");
    target.tvUdateTime = finder.castView(view, R.id.tv_update_time, "field 'tvUdateTime'");
    view = finder.findRequiredView(source, R.id.tv_read_chapter, "field 'tvReadChapter'");
    target.tvReadChapter = finder.castView(view, R.id.tv_read_chapter, "field 'tvReadChapter'");
    view = finder.findRequiredView(source, R.id.tv_unread_chapter, "field 'tvUnreadChapter'");
    target.tvUnreadChapter = finder.castView(view, R.id.tv_unread_chapter, "field 'tvUnreadChapter'");
    view = finder.findRequiredView(source, R.id.tv_chapter, "field 'tvChapter'");
    target.tvChapter = finder.castView(view, R.id.tv_chapter, "field 'tvChapter'");
    view = finder.findRequiredView(source, R.id.tv_can_give, "field 'tvCanGive'");
    target.tvCanGive = finder.castView(view, R.id.tv_can_give, "field 'tvCanGive'");
    // The cover area gets both a click and a long-click listener, so the same view serves both
    // opening and entering edit mode.
    view = finder.findRequiredView(source, R.id.ll_cover_bg, "field 'llCoverBg', method 'onCoverClicked', and method 'onCoverLongClicked'");
    target.llCoverBg = finder.castView(view, R.id.ll_cover_bg, "field 'llCoverBg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCoverClicked(p0);
        }
      });
    // The handler's return value is passed back to Android; true consumes the press, so no click
    // fires after the long press.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onCoverLongClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_book_mark, "field 'ivBookMark'");
    target.ivBookMark = finder.castView(view, R.id.iv_book_mark, "field 'ivBookMark'");
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.iv_cover = null;
    target.ivEdit = null;
    target.tvBookName = null;
    target.tvUdateTime = null;
    target.tvReadChapter = null;
    target.tvUnreadChapter = null;
    target.tvChapter = null;
    target.tvCanGive = null;
    target.llCoverBg = null;
    target.ivBookMark = null;
  }
}

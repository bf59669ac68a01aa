/*
 * Copies the ten views of one book-rack row into the fields of a BookRackDetailAdapter.HolderView
 * and attaches its click handlers. The edit icon's click goes to onEditClicked. The cover
 * container's click goes to onCoverClicked and its long press to onCoverLongClicked. The holder's
 * constructor starts this through ButterKnife.inject, so every field is filled before setData or
 * showEdit runs. reset clears the view references.
 */
package com.beltetec.reader.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class BookRackDetailAdapter$HolderView$$ViewInjector<T extends BookRackDetailAdapter.HolderView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description if the layout lacks
   * that id. castView then checks the view's type against the field, so a layout change that
   * alters a widget's class also fails here and not later at bind time.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = (View) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = (ImageView) finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // toggles the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
            target.onEditClicked(p0);
        }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = (TextView) finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = (View) finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUdateTime'");
    target.tvUdateTime = (TextView) finder.castView(view, R.id.tv_update_time, "field 'tvUdateTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_read_chapter, "field 'tvReadChapter'");
    target.tvReadChapter = (TextView) finder.castView(view, R.id.tv_read_chapter, "field 'tvReadChapter'");
    view = (View) finder.findRequiredView(source, R.id.tv_unread_chapter, "field 'tvUnreadChapter'");
    target.tvUnreadChapter = (TextView) finder.castView(view, R.id.tv_unread_chapter, "field 'tvUnreadChapter'");
    view = (View) finder.findRequiredView(source, R.id.tv_chapter, "field 'tvChapter'");
    target.tvChapter = (TextView) finder.castView(view, R.id.tv_chapter, "field 'tvChapter'");
    view = (View) finder.findRequiredView(source, R.id.tv_can_give, "field 'tvCanGive'");
    target.tvCanGive = (TextView) finder.castView(view, R.id.tv_can_give, "field 'tvCanGive'");
    // The cover container gets both a click and a long-click listener, and the two are routed to
    // different holder methods.
    view = (View) finder.findRequiredView(source, R.id.ll_cover_bg, "field 'llCoverBg', method 'onCoverClicked', and method 'onCoverLongClicked'");
    target.llCoverBg = (LinearLayout) finder.castView(view, R.id.ll_cover_bg, "field 'llCoverBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
            target.onCoverClicked(p0);
        }
    });
    // The holder's boolean is returned unchanged. The shown holder always returns true, so a long
    // press is consumed and no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
        public boolean onLongClick(View p0) {
            return target.onCoverLongClicked(p0);
        }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_book_mark, "field 'ivBookMark'");
    target.ivBookMark = (ImageView) finder.castView(view, R.id.iv_book_mark, "field 'ivBookMark'");
  }

  /**
   * Only the field references are cleared. The listeners attached in inject stay on the views
   * themselves.
   */
  public void reset(T target) {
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

/*
 * Binds the comment screen's list, title, send button and input field onto a BookCommentActivity
 * by looking each view up by resource id in the given source and casting it to the field's
 * declared type, while reset clears the same four fields to null. The quoted field text is what
 * the Finder uses to describe a view that is missing or of the wrong type.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class BookCommentActivity$$ViewInjector<T extends BookCommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so the inflated layout must contain all
    // four ids before inject is called.
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = (MyPullToRefreshListView) finder.castView(view, R.id.lv_comments, "field 'lvComments'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_sends, "field 'btnSends'");
    target.btnSends = (Button) finder.castView(view, R.id.btn_sends, "field 'btnSends'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  /**
   * Clearing the fields lets the activity drop its references to the views of a layout that is
   * being discarded.
   */
  @Override public void reset(T target) {
    target.lvComments = null;
    target.tvTitle = null;
    target.btnSends = null;
    target.etComment = null;
  }
}

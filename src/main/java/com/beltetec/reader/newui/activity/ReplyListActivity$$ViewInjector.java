/*
 * Binds the three views ReplyListActivity uses (reply list, submit button and comment box) from
 * its layout into the activity's fields, then clears them again. inject requires each id to be
 * present and casts the view to the field's type. reset nulls the same fields, so the activity
 * must not use them afterwards.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReplyListActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.ReplyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the message raised when the id is missing from the layout or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.lv_reply, "field 'lvReply'");
    target.lvReply = finder.castView(view, R.id.lv_reply, "field 'lvReply'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
  }

  @Override public void reset(T target) {
    target.lvReply = null;
    target.btnSubmit = null;
    target.etComment = null;
  }
}

/*
 * Binds PayFeedBackActivity's view fields to their layout views and wires the send and back
 * controls to the activity's methods. inject looks up each id in source, casts the view to the
 * field's type and stores it, and reset clears the same fields afterwards. Every lookup is
 * required, so a layout missing one of these ids fails at inject time with an error that names the
 * field or method.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.ui.widget.NoScrollGridView;

public class PayFeedBackActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.PayFeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_contact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendFeedBack'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // The send button gets a debouncing listener that calls sendFeedBack, so quick repeated taps
    // are dropped instead of sending twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendFeedBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips1, "field 'tvTips1'");
    target.tvTips1 = finder.castView(view, R.id.tv_tips1, "field 'tvTips1'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
    target.tvTips2 = finder.castView(view, R.id.tv_tips2, "field 'tvTips2'");
    view = finder.findRequiredView(source, R.id.tv_tips3, "field 'tvTips3'");
    target.tvTips3 = finder.castView(view, R.id.tv_tips3, "field 'tvTips3'");
    view = finder.findRequiredView(source, R.id.gv_error, "field 'gvError'");
    target.gvError = finder.castView(view, R.id.gv_error, "field 'gvError'");
    // The back view is looked up only to attach its click listener and is kept in no field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls only the stored fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvError = null;
    target.tvDesc = null;
    target.etContent = null;
    target.etContact = null;
    target.btnSend = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.gvError = null;
  }
}

/*
 * Binds PayResultActivity's six view fields. inject finds each required id in source and casts the
 * view to the field's type, failing with the field's name if a view is missing, and reset nulls
 * the same six fields. No click listeners are set here; the activity attaches them itself.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class PayResultActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.PayResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_backrack, "field 'tvBackrack'");
    target.tvBackrack = finder.castView(view, R.id.tv_backrack, "field 'tvBackrack'");
    view = finder.findRequiredView(source, R.id.ll_pay_fail, "field 'llPayFail'");
    target.llPayFail = finder.castView(view, R.id.ll_pay_fail, "field 'llPayFail'");
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
  }

  /**
   * Clears only the references; the listeners the activity set on these views are not removed.
   */
  @Override public void reset(T target) {
    target.imgStatus = null;
    target.tvStatus = null;
    target.tvBackrack = null;
    target.llPayFail = null;
    target.tvRepay = null;
    target.tvFeedback = null;
  }
}

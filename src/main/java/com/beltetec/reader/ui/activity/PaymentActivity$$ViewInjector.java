/*
 * ButterKnife injector for PaymentActivity. inject looks up each required view in source, casts it
 * into the matching activity field, and attaches debounced click listeners that forward to the
 * activity's handlers. reset nulls the same fields afterwards. The layout must already be set
 * before inject runs, because a missing id makes findRequiredView fail, and the description string
 * names the field or method in that error.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.PosterView;
import com.beltetec.reader.ui.widget.NoScrollListView;

public class PaymentActivity$$ViewInjector<T extends PaymentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; where a view has both a field and a handler, the
    // listener goes on the same view that was just cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.lv_pay, "field 'lv_pay'");
    target.lv_pay = (NoScrollListView) finder.castView(view, R.id.lv_pay, "field 'lv_pay'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = (FrameLayout) finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.poster_charge, "field 'posterCharge'");
    target.posterCharge = (PosterView) finder.castView(view, R.id.poster_charge, "field 'posterCharge'");
    view = finder.findRequiredView(source, R.id.tv_pay_wechat, "field 'tv_pay_wechat' and method 'wechatPayOnclick'");
    target.tv_pay_wechat = (TextView) finder.castView(view, R.id.tv_pay_wechat, "field 'tv_pay_wechat'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap on a
    // pay tab fires the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.wechatPayOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_alipay, "field 'tv_pay_alipay' and method 'alpayPayOnclick'");
    target.tv_pay_alipay = (TextView) finder.castView(view, R.id.tv_pay_alipay, "field 'tv_pay_alipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.alpayPayOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_sms, "field 'tv_pay_sms' and method 'smsPayOnclick'");
    target.tv_pay_sms = (TextView) finder.castView(view, R.id.tv_pay_sms, "field 'tv_pay_sms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.smsPayOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = (LinearLayout) finder.castView(view, R.id.ll_tab, "field 'llTab'");
    view = finder.findRequiredView(source, R.id.payment_rules, "field 'tvPaymentRules'");
    target.tvPaymentRules = (TextView) finder.castView(view, R.id.payment_rules, "field 'tvPaymentRules'");
    // iv_back is bound only to a handler and is never stored in a field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onFinishClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFinishClicked(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, so the activity stops holding view references; the click
   * listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.lv_pay = null;
    target.flLoading = null;
    target.posterCharge = null;
    target.tv_pay_wechat = null;
    target.tv_pay_alipay = null;
    target.tv_pay_sms = null;
    target.llTab = null;
    target.tvPaymentRules = null;
  }
}

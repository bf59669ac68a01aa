/*
 * Binds the records screen's title, back icon, three tab labels, pager and indicator into
 * RecordActivity, and reset clears them. Unlike the recharge injector, it attaches no listeners
 * here; RecordActivity sets its click listeners itself in initListener.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class RecordActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.RecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails inject if its id is absent from the source, naming the field in
   * the message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tab_read, "field 'tabRead'");
    target.tabRead = finder.castView(view, R.id.tab_read, "field 'tabRead'");
    view = finder.findRequiredView(source, R.id.tab_buy, "field 'tabBuy'");
    target.tabBuy = finder.castView(view, R.id.tab_buy, "field 'tabBuy'");
    view = finder.findRequiredView(source, R.id.tab_charge, "field 'tabCharge'");
    target.tabCharge = finder.castView(view, R.id.tab_charge, "field 'tabCharge'");
    view = finder.findRequiredView(source, R.id.vp_record, "field 'vpRecord'");
    target.vpRecord = finder.castView(view, R.id.vp_record, "field 'vpRecord'");
    view = finder.findRequiredView(source, R.id.indicator_record, "field 'indicatorRecord'");
    target.indicatorRecord = finder.castView(view, R.id.indicator_record, "field 'indicatorRecord'");
  }

  /**
   * Nulls all seven fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tabRead = null;
    target.tabBuy = null;
    target.tabCharge = null;
    target.vpRecord = null;
    target.indicatorRecord = null;
  }
}

/*
 * Binds the lvBuy field of a BuyRecordFragment. inject looks up the view with id lv_buy in source
 * and casts it to MyPullToRefreshListView, and reset clears the field.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class BuyRecordFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.BuyRecordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used, so an absent lv_buy id fails, and the message names field lvBuy.
    view = (View) finder.findRequiredView(source, R.id.lv_buy, "field 'lvBuy'");
    target.lvBuy = (MyPullToRefreshListView) finder.castView(view, R.id.lv_buy, "field 'lvBuy'");
  }

  @Override public void reset(T target) {
    target.lvBuy = null;
  }
}

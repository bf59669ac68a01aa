/*
 * Binds PayRecordActivity's four view fields to views looked up by id in the inflated layout, and
 * wires the back button to onBackClicked. findRequiredView throws if an id is missing; the quoted
 * name is used only in that error message. The fields must not be private, because they are
 * assigned directly.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class PayRecordActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.PayRecordActivity> implements ButterKnife.Injector<T>  {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_empty_case, "field 'llEmptyCase'");
    target.llEmptyCase = finder.castView(view, R.id.ll_empty_case, "field 'llEmptyCase'");
    view = finder.findRequiredView(source, R.id.lv_records, "field 'lvRecords'");
    target.lvRecords = finder.castView(view, R.id.lv_records, "field 'lvRecords'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    // Each click on the back button calls onBackClicked. The debouncing listener ignores repeat
    // clicks that arrive before the first one has been handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClicked(p0);
        }
      });
  }

  /**
   * Clears only the four fields; the click listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.llEmptyCase = null;
    target.lvRecords = null;
    target.flLoading = null;
  }
}

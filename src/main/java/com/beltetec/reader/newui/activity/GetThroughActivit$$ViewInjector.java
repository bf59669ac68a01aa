/*
 * Binds the no-data layout, the title text and the pull-to-refresh list into GetThroughActivit by
 * id, failing when any of them is missing, and routes taps on the back icon to backClicked. reset
 * clears the three fields but leaves the click listener on the back icon.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class GetThroughActivit$$ViewInjector<T extends GetThroughActivit> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_throuth, "field 'lvThrouth'");
    target.lvThrouth = finder.castView(view, R.id.lv_throuth, "field 'lvThrouth'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backClicked'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.llNoData = null;
    target.tvTitle = null;
    target.lvThrouth = null;
  }
}

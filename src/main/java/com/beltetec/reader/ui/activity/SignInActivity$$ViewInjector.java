/*
 * Binds SignInActivity's title TextView and date GridView from the inflated layout, and sends
 * debounced clicks on the back view to the activity's onBackClicked; reset clears the two bound
 * fields.
 */
package com.beltetec.reader.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qz.reader.R;

public class SignInActivity$$ViewInjector<T extends com.beltetec.reader.ui.activity.SignInActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view here
    // must exist in the layout before inject runs.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_date, "field 'gvDate'");
    target.gvDate = (GridView) finder.castView(view, R.id.gv_date, "field 'gvDate'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.gvDate = null;

  }
}

/*
 * Binds the list view with id lv_activity from the given source into the target's lvActivity
 * field, failing when that view is absent, and reset clears the field again.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class EventsActivity$$ViewInjector<T extends EventsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'lvActivity'");
    target.lvActivity = finder.castView(view, R.id.lv_activity, "field 'lvActivity'");
  }

  @Override public void reset(T target) {
    target.lvActivity = null;
  }
}

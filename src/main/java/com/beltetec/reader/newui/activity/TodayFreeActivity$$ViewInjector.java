/*
 * Binds views from a TodayFreeActivity layout to the activity's package-private fields by resource
 * id, and clears them again. ButterKnife calls inject with a Finder that searches the given
 * source, then calls reset when the bindings are released; both methods touch the same eight
 * fields.
 */
package com.beltetec.reader.newui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.pullrefresh.MyPullToRefreshListView;

public class TodayFreeActivity$$ViewInjector<T extends com.beltetec.reader.newui.activity.TodayFreeActivity> implements ButterKnife.Injector<T>
{

  /**
   * Each id is looked up with findRequiredView, whose description string names the target field in
   * the failure message if the view is missing. castView then converts the found view to the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {

    View view;
    view = finder.findRequiredView(source, R.id.ll_today, "field 'llToday'");
    target.llToday = finder.castView(view, R.id.ll_today, "field 'llToday'");
    view = finder.findRequiredView(source, R.id.ll_tomorrow, "field 'llTomorrow'");
    target.llTomorrow = finder.castView(view, R.id.ll_tomorrow, "field 'llTomorrow'");
    view = finder.findRequiredView(source, R.id.lv_books, "field 'lvBooks'");
    target.lvBooks = finder.castView(view, R.id.lv_books, "field 'lvBooks'");
    // viewLine is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line_1, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tv_today, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.tv_today_desc, "field 'tvTodayDesc'");
    target.tvTodayDesc = finder.castView(view, R.id.tv_today_desc, "field 'tvTodayDesc'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow, "field 'tvTomorrow'");
    target.tvTomorrow = finder.castView(view, R.id.tv_tomorrow, "field 'tvTomorrow'");
    view = finder.findRequiredView(source, R.id.tv_tomorrow_desc, "field 'tvTomorrowDesc'");
    target.tvTomorrowDesc = finder.castView(view, R.id.tv_tomorrow_desc, "field 'tvTomorrowDesc'");
  }

  /**
   * Nulls every field that inject set, so the activity stops referencing the views.
   */
  @Override public void reset(T target)
  {

    target.llToday = null;
    target.llTomorrow = null;
    target.lvBooks = null;
    target.viewLine = null;
    target.tvToday = null;
    target.tvTodayDesc = null;
    target.tvTomorrow = null;
    target.tvTomorrowDesc = null;
  }
}

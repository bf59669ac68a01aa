/*
 * Binds the layout's lv_mission view to the fragment's lvMission field through ButterKnife's
 * finder, which fails when the view is missing. reset sets the field back to null.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class MonthMissionFragment$$ViewInjector<T extends MonthMissionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mission, "field 'lvMission'");
    target.lvMission = finder.castView(view, R.id.lv_mission, "field 'lvMission'");
  }

  @Override public void reset(T target) {
    target.lvMission = null;
  }
}

/*
 * Binds DayMissionFragment's lvMission field by finding the lv_mission view in the source and
 * casting it. reset nulls the field so the view is released.
 */
package com.beltetec.reader.newui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.qz.reader.R;

public class DayMissionFragment$$ViewInjector<T extends com.beltetec.reader.newui.fragment.DayMissionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_mission, "field 'lvMission'");
        target.lvMission = finder.castView(view, R.id.lv_mission, "field 'lvMission'");
    }

    @Override public void reset(T target) {
        target.lvMission = null;
    }
}

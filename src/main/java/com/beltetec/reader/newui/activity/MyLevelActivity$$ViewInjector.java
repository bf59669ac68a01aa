/*
 * Copies the thirteen views declared in MyLevelActivity's layout into the activity's
 * package-visible fields, and later drops them again. inject goes through the fields in a fixed
 * order. For each id it looks up the view in the source with findRequiredView, which makes
 * ButterKnife throw when the view is absent, then casts it through castView to the field's
 * declared type. reset nulls exactly the same thirteen fields, so both methods must change
 * together whenever a field is added or removed.
 */
package com.beltetec.reader.newui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qz.reader.R;
import com.beltetec.reader.newui.widget.ViewPagerTabIndicator;
import com.beltetec.reader.ui.widget.ObservableScrollView;

public class MyLevelActivity$$ViewInjector<T extends MyLevelActivity> implements ButterKnife.Injector<T> {

	/**
	 * MyLevelActivity's onCreate runs ButterKnife.inject(this) right after setContentView, so the
	 * activity is the source and every id below must already exist in the inflated layout.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field description only feeds ButterKnife's error message, naming the field
		// that failed when its id is missing or its view has the wrong type.
		view = finder.findRequiredView(source, R.id.tv_level_info, "field 'tvLevelInfo'");
		target.tvLevelInfo = finder.castView(view, R.id.tv_level_info, "field 'tvLevelInfo'");
		view = finder.findRequiredView(source, R.id.tv_my_level, "field 'tvMyLevel'");
		target.tvMyLevel = finder.castView(view, R.id.tv_my_level, "field 'tvMyLevel'");
		view = finder.findRequiredView(source, R.id.tv_curr_level, "field 'tvCurrLevel'");
		target.tvCurrLevel = finder.castView(view, R.id.tv_curr_level, "field 'tvCurrLevel'");
		view = finder.findRequiredView(source, R.id.tv_next_level, "field 'tvNextLevel'");
		target.tvNextLevel = finder.castView(view, R.id.tv_next_level, "field 'tvNextLevel'");
		view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip'");
		target.tvOpenVip = finder.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'");
		view = finder.findRequiredView(source, R.id.tv_show_privilege, "field 'tvShowPrivilege'");
		target.tvShowPrivilege = finder.castView(view, R.id.tv_show_privilege, "field 'tvShowPrivilege'");
		view = finder.findRequiredView(source, R.id.pb_level, "field 'pbLevel'");
		target.pbLevel = finder.castView(view, R.id.pb_level, "field 'pbLevel'");
		view = finder.findRequiredView(source, R.id.tab_day, "field 'tabDay'");
		target.tabDay = finder.castView(view, R.id.tab_day, "field 'tabDay'");
		view = finder.findRequiredView(source, R.id.tab_month, "field 'tabMonth'");
		target.tabMonth = finder.castView(view, R.id.tab_month, "field 'tabMonth'");
		view = finder.findRequiredView(source, R.id.indicator_mission, "field 'indicatorMission'");
		target.indicatorMission = finder.castView(view, R.id.indicator_mission, "field 'indicatorMission'");
		view = finder.findRequiredView(source, R.id.vp_mission, "field 'vpMission'");
		target.vpMission = finder.castView(view, R.id.vp_mission, "field 'vpMission'");
		view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
		target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
		view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
		target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
	}

	/**
	 * Nulls every injected field so the activity stops holding views; any later use of them throws
	 * NullPointerException.
	 */
	@Override
	public void reset(T target) {
		target.tvLevelInfo = null;
		target.tvMyLevel = null;
		target.tvCurrLevel = null;
		target.tvNextLevel = null;
		target.tvOpenVip = null;
		target.tvShowPrivilege = null;
		target.pbLevel = null;
		target.tabDay = null;
		target.tabMonth = null;
		target.indicatorMission = null;
		target.vpMission = null;
		target.svContent = null;
		target.flContent = null;
	}

}

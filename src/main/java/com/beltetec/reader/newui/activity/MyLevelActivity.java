/*
 * Shows the user's level screen: an experience header with a progress bar, plus two swipeable task
 * pages (daily and monthly) under a pair of tabs. onCreate inflates and injects the views, builds
 * the pager, tabs and listeners, and then asks the presenter for data. The presenter answers
 * through showPage or showError. The pager's height is set by hand to fit the task count of the
 * visible page. The tab clicks, the page listener and the data callback all resize it through
 * setViewPageHeight.
 */
package com.beltetec.reader.newui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvobex.reader.core.utils.Tip;
import com.qz.reader.R;
import com.beltetec.reader.newui.bean.MyLevelInfo;
import com.beltetec.reader.newui.fragment.DayMissionFragment;
import com.beltetec.reader.newui.fragment.MonthMissionFragment;
import com.beltetec.reader.newui.presenter.mine.MyLevelPresenter;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.newui.widget.ViewPagerTabIndicator;
import com.beltetec.reader.ui.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyLevelActivity extends BaseActivity implements MyLevelPresenter.View {
	@InjectView(R.id.tv_level_info) TextView tvLevelInfo;

	@InjectView(R.id.tv_my_level) TextView tvMyLevel;
	@InjectView(R.id.tv_curr_level) TextView tvCurrLevel;
	@InjectView(R.id.tv_next_level) TextView tvNextLevel;
	@InjectView(R.id.tv_open_vip) TextView tvOpenVip;
	@InjectView(R.id.tv_show_privilege) TextView tvShowPrivilege;
	@InjectView(R.id.pb_level) ProgressBar pbLevel;
	@InjectView(R.id.tab_day) TextView tabDay;
	@InjectView(R.id.tab_month) TextView tabMonth;

	@InjectView(R.id.indicator_mission) ViewPagerTabIndicator indicatorMission;
	@InjectView(R.id.vp_mission) ViewPager vpMission;

	@InjectView(R.id.sv_content) ObservableScrollView svContent;
	@InjectView(R.id.fl_content) FrameLayout flContent;

	/**
	 * Created in bindPresenter; initViews calls requestData on it, so it must be set before
	 * onCreate reaches initViews.
	 */
	MyLevelPresenter presenter;
	/**
	 * The last level data received by showPage; it stays null until the first successful load.
	 */
	MyLevelInfo myLevelInfo = null;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private List<TextView> textViewList = new ArrayList<TextView>();
	private DayMissionFragment dayMissionFragment;
	private MonthMissionFragment monthMissionFragment;
	/**
	 * Pager heights in pixels for each page. Each starts at 1000 and is replaced only when a
	 * response has at least one task of that kind.
	 */
	private int fragmentTodayH = 1000;
	private int fragmentMonthH = 1000;
	/**
	 * Set when setTodayData or setMonthData found no tasks, so the next response that has tasks
	 * fills that fragment.
	 */
	private boolean needLoadToday = false;
	private boolean needLoadMonth = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_level);
		ButterKnife.inject(this);
		try {
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void bindPresenter() throws Exception {
		super.bindPresenter();
		presenter = new MyLevelPresenter(mContext, this);
	}

	private void initViews() throws Exception{
		initTitleBar("个人等级");
		initPubliceView();
		flContent.setFocusable(true);
		flContent.setFocusableInTouchMode(true);
		flContent.requestFocus();

		initFragment();
		initListener();
		presenter.requestData(mContext);
	}

	private void initFragment() {
		dayMissionFragment = new DayMissionFragment();
		monthMissionFragment = new MonthMissionFragment();
		fragmentList.add(dayMissionFragment);
		fragmentList.add(monthMissionFragment);

		// Keeps the two tabs from being added twice; list order 0 day, 1 month matches the pager
		// pages.
		if (textViewList.size() == 0) {
			textViewList.add(tabDay);
			textViewList.add(tabMonth);
		}

		vpMission.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		});
		// With only two pages, a limit of 2 keeps both fragments alive, so either one can receive
		// data while it is off screen.
		vpMission.setOffscreenPageLimit(2);
	}

	private void initListener() {
		vpMission.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Moves the tab indicator along with the drag, passing the page index and fraction
				// so it slides between the tabs.
				indicatorMission.scrollTo(position, positionOffset);
			}

			@Override
			public void onPageSelected(int position) {
				setTextColor(position);
			}
		});
		tabDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vpMission.setCurrentItem(0);
				setTextColor(0);
			}
		});
		tabMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vpMission.setCurrentItem(1);
				setTextColor(1);
			}
		});
	}

	/**
	 * Clears selection on every tab, then selects the given one and resizes the pager to that
	 * page's stored height. An index other than 0 or 1 leaves all tabs unselected and the height
	 * unchanged.
	 */
	private void setTextColor(int i) {
		for (TextView tv : textViewList) {
			tv.setSelected(false);
		}
		switch (i) {
		case 0:
			tabDay.setSelected(true);
			setViewPageHeight(fragmentTodayH);
			break;
		case 1:
			tabMonth.setSelected(true);
			setViewPageHeight(fragmentMonthH);
			break;
		}
	}

	/**
	 * 有数据时填入今日任务，否则用needLoadToday标记待数据到达后再加载
	 */
	public void setTodayData() {
		if (myLevelInfo != null && myLevelInfo.getTask_today() != null && myLevelInfo.getTask_today().size() > 0) {
			dayMissionFragment.setData(myLevelInfo.getTask_today());
			needLoadToday = false;
		}else{
			needLoadToday = true;
		}
	}
	/**
	 * 有数据时填入本月任务，否则用needLoadMonth标记待数据到达后再加载
	 */
	public void setMonthData() {
		if (myLevelInfo != null && myLevelInfo.getTask_month() != null && myLevelInfo.getTask_month().size() > 0) {
			monthMissionFragment.setData(myLevelInfo.getTask_month());
			needLoadMonth = false;
		}else{
			needLoadMonth = true;
		}
	}

	/**
	 * Casts the pager's layout params, so the pager must be a direct child of a LinearLayout; the
	 * value is in pixels.
	 */
	public void setViewPageHeight(int value) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpMission.getLayoutParams();
		layoutParams.height = value;
		vpMission.setLayoutParams(layoutParams);
	}

	/** 按任务数计算高度(dp转成像素) */
	public void setFragmentTodayH(int count) {
		// 每行60dp，另加80dp
		fragmentTodayH = DensityUtil.dip2px(mContext, 80 + 60 * count);
	}

	/** 按任务数计算高度(dp转成像素) */
	public void setFragmentMonthH(int count) {
		// 每行100dp，另加80dp
		fragmentMonthH = DensityUtil.dip2px(mContext, 80 + 100 * count);
	}

	private void setLevelData(MyLevelInfo levelInfo) {
		myLevelInfo = levelInfo;
		// 经验值信息
		if (levelInfo.getExp() != null && levelInfo.getExp().size() > 0 && levelInfo.getExp().get(0) != null) {
			// Only the first experience entry is shown, and only when it exists and is not null.
			MyLevelInfo.ExpInfo expInfo = levelInfo.getExp().get(0);
			tvMyLevel.setText("LV" + expInfo.getCurr_level());
			tvCurrLevel.setText("Lv" + expInfo.getCurr_level());
			tvNextLevel.setText("Lv" + expInfo.getNext_level());
			// The two format arguments are the current experience and the amount still needed; for
			// example, curr 40 and all 100 give "40" and "60".
			tvLevelInfo.setText(String.format(getResources().getString(R.string.my_level_desc), "" + expInfo.getCurr_exp(),
					"" + (expInfo.getAll_exp() - expInfo.getCurr_exp())));
			pbLevel.setProgress(expInfo.getVip_speed());
		}

		if (levelInfo.getTask_today() != null && levelInfo.getTask_today().size() > 0) {
			// Three daily tasks give 80 + 60 × 3 = 260 dp, converted to pixels; the month page
			// uses 100 dp per task, so two tasks give 280 dp.
			setFragmentTodayH(levelInfo.getTask_today().size());
			// needLoadToday starts false, so the fragment is filled here only after an earlier
			// setTodayData call found no tasks.
			if(needLoadToday)
				setTodayData();
		}
		if (levelInfo.getTask_month() != null && levelInfo.getTask_month().size() > 0) {
			setFragmentMonthH(levelInfo.getTask_month().size());
			if(needLoadMonth)
				setMonthData();
		}

		// Resizes only for the page now showing; the other page's new height takes effect when its
		// tab is selected.
		if (vpMission.getCurrentItem() == 0) {
			setViewPageHeight(fragmentTodayH);
		} else {
			setViewPageHeight(fragmentMonthH);
		}

	}

	@Override
	public void onReloadData(){
		super.onReloadData();
		presenter.requestData(mContext);
	}

	@Override
	public void showPage(MyLevelInfo levelInfo) {
		hideLoadingBar();
		setLevelData(levelInfo);
	}

	@Override
	public void showError(String errorInfo) {
		hideLoadingBar();
		Tip.show(errorInfo);
		showNoNet();
	}
}

/*
 * Shared base for screens. onCreate fixes portrait orientation with no title bar, stores the
 * activity in mContext, calls the bindPresenter hook, tints the status bar and registers the
 * activity with the application; onDestroy undoes the registration. It also wires a common header
 * (title, back arrow, right text or image) and common status panels (loading, connection error, no
 * data), looked up by fixed ids, and routes their clicks to overridable hooks. The panel methods
 * need initPubliceView to have run first, and the header methods need the layout to contain those
 * ids.
 */
package com.beltetec.reader.newui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.reader.R;
import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.config.Constants;
import com.beltetec.reader.newui.util.DensityUtil;
import com.beltetec.reader.ui.fragment.MyTogglebutton;
import com.beltetec.reader.util.FontUtil;
import com.beltetec.reader.util.SPUtils;
import com.beltetec.reader.util.TintBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends FragmentActivity {
	private LinearLayout llNoData;
	private TextView tvTips;
	public BaseActivity mContext;
	private FrameLayout flConnectError;
	private FrameLayout flLoading;
	private ImageView head_nav;
	private MyTogglebutton swGender;
	private boolean destroyed = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which subclasses call only after this super.onCreate
		// returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Set before bindPresenter so subclasses can pass mContext when building presenters.
		mContext = this;
		// An exception here, e.g. from bindPresenter, skips the remaining steps and is only
		// printed.
		try {
			bindPresenter();
			setStatusBar(Constants.COLOR_MAIN_FRAME);
			ReaderApplication.getInstance().addActivity(this);
			PushAgent.getInstance(mContext).onAppStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改字体大小
     */
	@Override
	public Resources getResources() {
		// Each call resets the Resources to a default Configuration, whose font scale is 1, so the
		// system font-size setting does not enlarge text.
		Resources res = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		res.updateConfiguration(configuration,res.getDisplayMetrics());
		return res;
	}

	/**
	 * Hook called from onCreate before the subclass sets its content view; the base version does
	 * nothing.
	 */
	protected void bindPresenter() throws Exception{

	}

	public void setStatusBar(int color) {
		TintBarUtil.setStatusBar(this, color);
	}

	public void setStatusBarTextColor(View tintView,boolean dark){
		TintBarUtil.setStatusBarTextColor(mContext,dark,tintView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Read by isDestroyedCompatible on devices below API 17.
		destroyed = true;
		ReaderApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ReaderApplication.getInstance().addActivity(this);
	}

	public void initTitleBar(String title){

		TextView tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText(title);
		findViewById(R.id.tv_right_text).setVisibility(View.GONE);
		FontUtil.setTypeface(Typeface.BOLD, tvTitle);

		// The back arrow is made visible and routed to doBack, which by default just finishes the
		// activity.
		head_nav=(ImageView) findViewById(R.id.iv_back);

		head_nav.setVisibility(View.VISIBLE);
		head_nav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doBack(v);
			}
		});

	}

	public void setTitle(String title){

		((TextView)findViewById(R.id.tv_title)).setText(title);
	}

	/**
	 * Both setHeadRight overloads and setHeadImage route clicks to doHeadRightClick, a no-op
	 * unless overridden.
	 */
	public void setHeadRight(String title){
		TextView tvRight = (TextView) findViewById(R.id.tv_right_text) ;
		tvRight.setText(title);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				doHeadRightClick();
			}
		});

	}

	public void setHeadRight(int resId){
		TextView tvRight = (TextView) findViewById(R.id.tv_right_text);
		FontUtil.setTypeface(Typeface.BOLD, tvRight);
		tvRight.setBackgroundResource(resId);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doHeadRightClick();
			}
		});

	}

	public void setHeadImage(int imgid){
		ImageView ivRight = (ImageView) findViewById(R.id.iv_search);
		ivRight.setImageResource(imgid);
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doHeadRightClick();
			}
		});

	}

	public void doHeadRightClick(){

	}

	public void doBack(View v) {
		finish();
	}

	/**
	 * 统一处理无网络，无数据，加载等情况
	 */
	public void initPubliceView(){

		flConnectError = (FrameLayout) findViewById(R.id.fl_connect_error);
		flLoading = (FrameLayout) findViewById(R.id.fl_loading);

		flConnectError.setVisibility(View.GONE);
		flLoading.setVisibility(View.GONE);

		flConnectError.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onReloadData();
			}
		});

		llNoData = (LinearLayout) this.findViewById(R.id.ll_no_data);
		tvTips = (TextView) this.findViewById(R.id.tv_tips);
	}

	/**
	 * top is in dp and is converted to pixels for the error panel's top margin; the cast requires
	 * that panel's parent to be a FrameLayout.
	 */
	public void initPubliceView(int top){
		initPubliceView();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flConnectError.getLayoutParams();
		lp.setMargins(0, DensityUtil.dip2px(mContext,top), 0, 0);
		flConnectError.setLayoutParams(lp);
	}

	/**
	 * Showing the loading panel also hides the connection-error panel, so this path never shows
	 * the two together.
	 */
	public void showLoadingBar(){
		if (flLoading != null)
			flLoading.setVisibility(View.VISIBLE);
		hideNoNet();
	}

	public void hideLoadingBar(){
		if (flLoading != null)
			flLoading.setVisibility(View.GONE);
	}

	/**
	 * The loading panel goes away and the connection-error panel takes its place.
	 */
	public void hideLoadingAndNoNet(){
		hideLoadingBar();
		showNoNet();
	}

	public void showNoNet(){
		if (flConnectError != null)
			flConnectError.setVisibility(View.VISIBLE);
	}

	public void hideNoNet(){
		if (flConnectError != null)
			flConnectError.setVisibility(View.GONE);
	}


	/**
	 * Reached by tapping the connection-error panel; the base version only hides it, so any reload
	 * must come from an override.
	 */
	public void onReloadData(){
		hideNoNet();
	}

	public void showUnReadMsg(){
		// The catch swallows the failure when the layout has no tv_unread_msg view.
		try {
			TextView tvRedPoint = (TextView)findViewById(R.id.tv_unread_msg);
			tvRedPoint.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideUnReadMsg(){
		try {
			TextView tvRedPoint = (TextView)findViewById(R.id.tv_unread_msg);
			tvRedPoint.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showGenderSwitch(){
		swGender = (MyTogglebutton)findViewById(R.id.sw_gender);
		swGender.setVisibility(View.VISIBLE);
		swGender.setOnSwitchStateChangeListener(new MyTogglebutton.SwitchStateChangeListener() {
			@Override
			public void onChange(boolean open) {
				onSwGenderChange(open);
			}
		});
		// A stored preference of 2 turns the switch on; 1, the default when nothing is stored, or
		// any other value leaves it off.
		int gender = (Integer)SPUtils.get(mContext, "user_like_selected",1);
		swGender.setState(gender == 2);
	}

	public void onSwGenderChange(boolean open){

	}

	public void showNoData(boolean show,String tips){
		tvTips.setText(tips);
		showNoData(show);
	}

	/**
	 * Unlike the panel methods above, this has no null check, so initPubliceView must have run
	 * first.
	 */
	public void showNoData(boolean show) {
		if (show)
			llNoData.setVisibility(View.VISIBLE);
		else
			llNoData.setVisibility(View.GONE);
	}


	/**
	 * From API 17 the platform's isDestroyed answers; earlier versions fall back to the flag set
	 * in onDestroy or to isFinishing.
	 */
	public boolean isDestroyedCompatible() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return isDestroyedCompatible17();
		} else {
			return destroyed || super.isFinishing();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private boolean isDestroyedCompatible17() {
		return super.isDestroyed();
	}

}

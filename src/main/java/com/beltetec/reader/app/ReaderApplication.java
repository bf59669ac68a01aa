/*
 * Sets up the process-wide services when the app starts and keeps a list of live activities.
 * onCreate stores the singleton, builds the dependency graph, the download manager and the request
 * queue, then, inside one try block, crash reporting, the database and push; the static getters
 * throw until those steps have run. Callers add and remove activities with addActivity and
 * removeActivity, and the finish helpers and isOpenHome read that same list. A tapped push
 * notification with a numeric action_id goes either to the running home screen or through
 * LaunchActivity, depending on whether a MainNewUIActivity is tracked.
 */
package com.beltetec.reader.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.SystemTool;
import com.qz.reader.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.thin.downloadmanager.ThinDownloadManager;
import com.beltetec.reader.config.APPConfig;
import com.beltetec.reader.di.RootModule;
import com.beltetec.reader.newui.activity.MainNewUIActivity;
import com.beltetec.reader.ui.activity.LaunchActivity;
import com.beltetec.reader.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class ReaderApplication extends Application {

	private static final String TAG = "ReaderApplication";

	/**
	 * Root dependency graph; it stays null until onCreate, so inject and plus throw a
	 * NullPointerException before then.
	 */
	private ObjectGraph objectGraph;

	public static Map<String, Long> map;

	public static RequestQueue mRequestQueue;
	private static final int THREAD_SIZE = 2;
	private static ThinDownloadManager downloadManager;

	/**
	 * Assigned in onCreate; getInstance returns null before that point.
	 */
	private static ReaderApplication sInstance;
	/**
	 * Tracked activities in insertion order. Calling finish does not take an entry out; only
	 * removeActivity does, so finished activities stay listed until they are removed.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();
	/**
	 * Created on the main looper in initUpush.
	 */
	private Handler handler;

	/**
	 * Registers the share-platform keys at construction, which happens before attachBaseContext
	 * and onCreate.
	 */
	public ReaderApplication(){
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
				"http://sns.whalecloud.com/sina2/callback");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

	}

	public static ReaderApplication getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code reached from the injector and the later steps can already call
		// getInstance.
		sInstance = this;
		initializeDependencyInjector();
		initializeDownload();
		initializeVolley();
		MobclickAgent.openActivityDurationTrack(false);
		// Crash reporting, the database and push share one try block. If an earlier step throws,
		// the later ones are skipped and the error is only printed, so the app keeps running
		// without them.
		try {
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",
					false);
			DBEngine.DAO.init(this, SystemTool.getPackageName() + "_db.db");

			initUpush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate so that classes in the secondary dex files can be loaded by
		// anything onCreate touches.
		MultiDex.install(this);
	}

	private void initializeDownload() {
		// THREAD_SIZE (2) sets the download manager's thread count.
		downloadManager = new ThinDownloadManager(THREAD_SIZE);
	}

	/**
	 * Throws IllegalStateException when called before onCreate has run initializeDownload.
	 */
	public static ThinDownloadManager getDownloadManager() {
		if (downloadManager == null)
			throw new IllegalStateException("downloadManager not initialized");
		return downloadManager;
	}

	private void initializeVolley() {
		mRequestQueue = Volley.newRequestQueue(this);
	}

	public static RequestQueue getRequestQueue() {
		if (mRequestQueue == null)
			throw new IllegalStateException("RequestQueue not initialized");
		return mRequestQueue;
	}

	private void initializeUiManager() {
	}


	public void inject(Object object) {
		objectGraph.inject(object);
	}

	/**
	 * Returns a new graph that extends the root graph with the given modules; the root graph is
	 * not changed. A null list is rejected with IllegalArgumentException.
	 */
	public ObjectGraph plus(List<Object> modules) {
		if (modules == null) {
			throw new IllegalArgumentException(
					"You can't plus a null module, review your getModules() implementation");
		}
		return objectGraph.plus(modules.toArray());
	}

	private void initializeDependencyInjector() {
		// RootModule receives this application. inject(this) fills this class's injected members,
		// and injectStatics fills the static injection points that the modules declare.
		objectGraph = ObjectGraph.create(new RootModule(this));
		objectGraph.inject(this);
		objectGraph.injectStatics();
	}

	/**
	 * getDimension returns pixels already scaled for the screen, and the int cast truncates, so
	 * 20.6 px becomes 20.
	 */
	public int getMaxFontSize() {
		return (int) getResources().getDimension(R.dimen.max_font_size);
	}

	public int getMinFontSize() {
		return (int) getResources().getDimension(R.dimen.min_font_size);
	}

	public int getDefaultFontSize() {
		return (int) getResources().getDimension(R.dimen.paper_txt_size);
	}

	public int getLeftTxtMargin() {
		return (int) getResources().getDimension(R.dimen.paper_txt_lmargin);
	}

	public int getCenterTxtMargin() {
		return (int) getResources().getDimension(R.dimen.paper_txt_cmargin);
	}

	/**
	 * Reads paper_txt_rmargin and truncates it to int, like the getters above.
	 */
	public int getDefalutTxtMargin() {
		return (int) getResources().getDimension(R.dimen.paper_txt_rmargin);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/**
	 * Finishes every tracked activity except the one passed, compared with equals; the list itself
	 * is left unchanged.
	 */
	public void removeOtherActivity(Activity activity) {
		if (activityList != null && activityList.size() > 0) {
			for (Activity act : activityList) {
				if (act != null && !act.equals(activity)) {
					act.finish();
				}
			}
		}
	}

	/**
	 * Finishes activities in list order up to and including the given one. With the list [A, B, C]
	 * and B passed, A and B finish and C stays; if the activity is not in the list, all of them
	 * are finished.
	 */
	public void removeBeforActivity(Activity activity) {
		if (activityList != null && activityList.size() > 0) {
			for (Activity act : activityList) {
				if (act != null) {
					if (act.equals(activity)) {
						act.finish();
						break;
					} else {
						act.finish();
					}
				}
			}
		}
	}

	/**
	 * Finishes all tracked activities; their entries stay until removeActivity is called.
	 */
	public void clearAllActivity() {
		if (activityList != null && activityList.size() > 0) {
			for (Activity activity : activityList) {
				if (activity != null)
					activity.finish();
			}
		}
	}

	/**
	 * Finishes every tracked activity that is not a MainNewUIActivity.
	 */
	public void clearOtherActivity() {
		if (activityList != null && activityList.size() > 0) {
			for (Activity activity : activityList) {
				if (activity != null
						&& !(activity instanceof MainNewUIActivity)) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Returns the live list, so changes the caller makes alter what the other helpers act on.
	 */
	public List<Activity> getActivityList() {
		return activityList;
	}

	/**
	 * True when any tracked activity is a MainNewUIActivity; dealNoticeCustomAction uses this to
	 * decide where a notification tap goes.
	 */
	public boolean isOpenHome() {
		if (activityList != null && activityList.size() > 0) {
			for (Activity activity : activityList) {
				if (activity != null && activity instanceof MainNewUIActivity) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Finds the running process whose pid equals this process's pid and returns its name, or null
	 * if none matches.
	 */
	String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();

		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}

		return null;
	}

	private void initUpush(){
		// The app key comes from string resources and the push secret from APPConfig.
		UMConfigure.init(this,getResources().getString(R.string.umeng_key),
				null, UMConfigure.DEVICE_TYPE_PHONE,APPConfig.getUPushSecret(ReaderApplication.this));
		MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY"); //小米通道

		HuaWeiRegister.register(this); //华为通道

		MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY"); //魅族通道

		final PushAgent mPushAgent = PushAgent.getInstance(this);

		handler = new Handler(getMainLooper());
		mPushAgent.setNotificationPlaySound(1);
		// Every click variant goes to the same handler. A missing or non-numeric "action_id" extra
		// falls back to the push library's own handling of that click.
		UmengNotificationClickHandler notificationClickHandler =new UmengNotificationClickHandler() {
			@Override
			public void launchApp(final Context context, final UMessage uMessage){
				try {
					dealNoticeCustomAction(Integer.parseInt(uMessage.extra.get("action_id")),uMessage.extra.get("action"));
				} catch (NumberFormatException e) {
					super.launchApp(context, uMessage);
				}
			}

			@Override
			public void openUrl(final Context context, final UMessage uMessage){
				try {
					dealNoticeCustomAction(Integer.parseInt(uMessage.extra.get("action_id")),uMessage.extra.get("action"));
				} catch (NumberFormatException e) {
					super.openUrl(context, uMessage);
				}
			}

			@Override
			public void openActivity(final Context context, final UMessage uMessage){
				try {
					dealNoticeCustomAction(Integer.parseInt(uMessage.extra.get("action_id")),uMessage.extra.get("action"));
				} catch (NumberFormatException e) {
					super.openActivity(context, uMessage);
				}
			}

			@Override
			public void dealWithCustomAction(Context context,UMessage msg){
				try {
					dealNoticeCustomAction(Integer.parseInt(msg.extra.get("action_id")),msg.extra.get("action"));
				} catch (NumberFormatException e) {
					super.dealWithCustomAction(context, msg);
				}
			}

		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		// The registration result is only logged; the device token is not stored here.
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				Log.i(TAG, "device token: " + deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
				Log.i(TAG, "register failed: " + s + " " + s1);
			}
		});
	}

	/**
	 * With the home screen open, the action is handled at once. Otherwise LaunchActivity receives
	 * the same two values as extras so it can handle them after it starts.
	 */
	private void dealNoticeCustomAction(int actionId , String action) {
		if(isOpenHome()) {
			CommonUtil.dealNoticeCustomAction(getApplicationContext(), actionId, action);
		} else {
			Intent intent = new Intent(getApplicationContext(), LaunchActivity.class);
			intent.putExtra("action_id", actionId);
			intent.putExtra("action", action);
			// Needed because the start comes from the application context, which has no task of
			// its own.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
}

package com.selvobex.reader.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.beltetec.reader.app.ReaderApplication;

/**
 * Screen sizes, unit conversions and window brightness for the reading engine. Sizes are those of
 * the app's display.
 */
public class ScreenUtils {

	private static DisplayMetrics metrics() {
		return ReaderApplication.getInstance().getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}

	public static float dpToPx(float dp) {
		return dp * metrics().density;
	}

	public static int dpToPxInt(float dp) {
		return (int) (dpToPx(dp) + 0.5f);
	}

	public static float spToPx(float sp) {
		return sp * metrics().scaledDensity;
	}

	public static float pxToSp(float px) {
		return px / metrics().scaledDensity;
	}

	public static int getStatusBarHeight(Context context) {
		return getAndroidDimen(context, "status_bar_height");
	}

	public static int getNavibarHeight(Context context) {
		return getAndroidDimen(context, "navigation_bar_height");
	}

	/**
	 * True when a navigation bar takes part of the screen: the real display is taller than the area
	 * left to the app.
	 */
	public static boolean isNavibarShow(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics real = new DisplayMetrics();
		DisplayMetrics usable = new DisplayMetrics();
		display.getRealMetrics(real);
		display.getMetrics(usable);
		return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
	}

	/**
	 * Sets this window's brightness, brightness on the 0..100 scale of the reader settings.
	 */
	public static void setScreenBrightness(int brightness, Activity activity) {
		setWindowBrightness(activity, Math.max(brightness, 1) / 100f);
	}

	/**
	 * The window follows the system brightness (and so its auto mode).
	 */
	public static void startAutoBrightness(Activity activity) {
		setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
	}

	/**
	 * The window goes back to the brightness stored in the reader settings.
	 */
	public static void stopAutoBrightness(Activity activity) {
		setScreenBrightness(SharedPreTool.P.getInt("brightness", 50), activity);
	}

	/**
	 * Shows the status bar, or hides it by making the window full screen.
	 */
	public static void showOrGoneStatusBar(Activity activity, boolean show) {
		if (show) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	private static void setWindowBrightness(Activity activity, float value) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = value;
		activity.getWindow().setAttributes(lp);
	}

	private static int getAndroidDimen(Context context, String name) {
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}

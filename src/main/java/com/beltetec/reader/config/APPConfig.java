package com.beltetec.reader.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.beltetec.reader.app.ReaderApplication;

/**
 * Build-wide switches of this app.
 */
public class APPConfig {

	/**
	 * ToB builds (source "yw") hide the points store; this build is the own-brand one (source "td").
	 */
	private static final boolean TO_B = false;

	public static boolean isToB() {
		return TO_B;
	}

	/**
	 * The Umeng push secret, read from the manifest meta-data UMENG_MESSAGE_SECRET; null when absent.
	 */
	public static String getUPushSecret(ReaderApplication application) {
		try {
			ApplicationInfo info = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			return meta == null ? null : meta.getString("UMENG_MESSAGE_SECRET");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

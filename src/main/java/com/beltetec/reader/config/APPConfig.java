package com.beltetec.reader.config;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.util.AppUtils;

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
		return AppUtils.getMetaData(application, "UMENG_MESSAGE_SECRET");
	}
}

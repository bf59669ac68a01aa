package com.selvobex.reader.core;

import android.os.Environment;

import com.beltetec.reader.app.ReaderApplication;

/**
 * Facts about the app and device the engine needs for file and database names.
 */
public class SystemTool {

	public static String getPackageName() {
		return ReaderApplication.getInstance().getPackageName();
	}

	/**
	 * Free bytes on external storage, where chapter files are written.
	 */
	public static long getSDFreeSizeByte() {
		return Environment.getExternalStorageDirectory().getUsableSpace();
	}
}

/*
 * The single instance P opens the "reader_setting" file lazily on first access, so the application
 * instance must already exist by then. Each put edits one key and commits with apply(). Each
 * getter returns defValue when the key is absent.
 */
package com.selvobex.reader.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetec.reader.app.ReaderApplication;

/**
 * The reading engine's settings (font, colours, theme, brightness, spacing), kept in their own
 * SharedPreferences file "reader_setting". Use the shared instance P.
 */
public class SharedPreTool {

	public static final SharedPreTool P = new SharedPreTool();

	private SharedPreferences sp;

	private SharedPreTool() {
	}

	private SharedPreferences sp() {
		if (sp == null) {
			sp = ReaderApplication.getInstance().getSharedPreferences("reader_setting", Context.MODE_PRIVATE);
		}
		return sp;
	}

	public void put(String key, int value) {
		// apply() returns at once and writes to disk in the background, while later reads already
		// see the new value.
		sp().edit().putInt(key, value).apply();
	}

	public void put(String key, float value) {
		sp().edit().putFloat(key, value).apply();
	}

	public void put(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}

	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type.
	 */
	public int getInt(String key, int defValue) {
		return sp().getInt(key, defValue);
	}

	public float getFloat(String key, float defValue) {
		return sp().getFloat(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp().getBoolean(key, defValue);
	}
}

/*
 * Creates a BaseDialog subclass by reflection through its no-argument constructor. If that fails,
 * it prints the stack trace and returns null.
 */
package com.beltetec.reader.newui.widget.cornerdialog;

import android.annotation.SuppressLint;

public class DialogFactroy {
	@SuppressLint("NewApi")
	public final static BaseDialog create(Class<? extends BaseDialog> clazz) {
		BaseDialog dialog = null;
		try {
			dialog = clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return dialog;
	}

}

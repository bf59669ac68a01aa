/*
 * Shows toast messages through one shared Toast, which is created on the first call from the main
 * thread and then reused with new text.
 */
package com.selvobex.reader.core.utils;

import android.widget.Toast;

import com.beltetec.reader.app.ReaderApplication;
import com.beltetec.reader.util.StringUtils;

public class Tip {
	private static Toast toast;

	public final static void show(String msg) {
		if (StringUtils.isNullOrEmpty(msg))
			return;
		// Threads are told apart by name. Off the thread named "main", a message is dropped while
		// no toast exists; once one exists, such a message only replaces its text without showing
		// it.
		if (toast == null && !"main".equals(Thread.currentThread().getName()))
			return;
		if (toast == null)
			toast = Toast.makeText(ReaderApplication.getInstance()
					.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		else
			toast.setText(msg);

		if ("main".equals(Thread.currentThread().getName()))
			toast.show();
	}
}

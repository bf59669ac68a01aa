package com.beltetec.reader.executor;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Posts results back to the Android main thread.
 */
@Singleton
public class MainThread {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Inject
	public MainThread() {
	}

	public void post(Runnable runnable) {
		handler.post(runnable);
	}
}

package com.mitavo.app.exception;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;

/**
 * Process-wide default handler for uncaught exceptions, shared as one lazily created instance.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler INSTANCE;
	Context context;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Replaces the previous default handler without keeping or calling it.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, final Throwable e) {
		// Only logs, and any failure while logging is swallowed.
		try {
			LogUtils.i("------------------------APP_Error-----");
		} catch (Exception ex) {
		}
	}

}

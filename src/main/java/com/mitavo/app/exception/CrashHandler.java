package com.mitavo.app.exception;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;

/**
 * Process-wide default handler for uncaught exceptions, shared as one lazily created instance.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler INSTANCE;
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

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
		// Keeps the previous default handler, which reports the crash and ends the process.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, final Throwable e) {
		// Logs, with any failure while logging swallowed, then hands the exception on.
		try {
			LogUtils.i("------------------------APP_Error-----");
		} catch (Exception ex) {
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}

}

/*
 * Registers the CrashHandler singleton as the process's default uncaught-exception handler when
 * the application is created, passing it the application context.
 */
package com.mitavo.app.exception;

import android.app.Application;

/**
 * {Function：捕获异常处理}
 * 
 */
public class OurApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());
	}

}

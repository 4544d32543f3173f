/*
 * Static pass-throughs to the analytics library: event, pause, resume and debug calls go to its
 * class f with the caller's arguments, encryption goes to AnalyticsConfig.enableEncrypt, and
 * onResume and onResumeSession make the identical call.
 */
package com.mitavo.app.utils;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class AnalyticsHelper {
	public static void onEvent(Context context, String eventId) {
		com.umeng.analytics.f.a(context, eventId);
	}
	
	public static void onPause(Context context) {
		com.umeng.analytics.f.b(context);
	}
	
	public static void setEncryptEnabled(boolean enabled) {
		AnalyticsConfig.enableEncrypt(enabled);
	}
	
	public static void onResume(Context context) {
		com.umeng.analytics.f.a(context);
	}
	
	public static void onResumeSession(Context context) {
		com.umeng.analytics.f.a(context);
	}
	
	public static void setDebugEnabled(boolean enabled) {
		com.umeng.analytics.f.a(enabled);
	}
}

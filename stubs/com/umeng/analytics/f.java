// Stand-in for the Umeng analytics agent (outside service, no registry serves it), under the
// obfuscated name the app calls. Nothing is sent anywhere; with debug mode on, calls are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class f {
	private static boolean debug;

	/** Debug mode. */
	public static void a(boolean enabled) {
		debug = enabled;
	}

	/** An event. */
	public static void a(Context context, String eventId) {
		log("event " + eventId);
	}

	/** Resume. */
	public static void a(Context context) {
		log("resume");
	}

	/** Pause. */
	public static void b(Context context) {
		log("pause");
	}

	/** Before the process is killed. */
	public static void c(Context context) {
		log("kill process");
	}

	private static void log(String msg) {
		if (debug) {
			Log.d("analytics", msg);
		}
	}
}

// Stand-in for the Umeng update agent (outside service, no registry serves it), under the
// obfuscated name the app calls. There is no update service: a check hands the decision on to the
// app's own server. It answers the listener, on the main thread, with status 0 and no response,
// under which the app's listeners ask their server for the version (loadVersion), whose answer
// then decides between the update and "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
	static final int ASK_SERVER = 0;
	private static l listener;

	/** The app key; the app passes null. */
	public static void a(String appKey) {
	}

	/** Settings the app turns off; none changes what the check answers. */
	public static void b(boolean value) {
	}

	public static void c(boolean value) {
	}

	public static void d(boolean value) {
	}

	public static void a(l updateListener) {
		listener = updateListener;
	}

	/** Checks for an update. */
	public static void a(Context context) {
		final l target = listener;
		if (target != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					target.a(ASK_SERVER, null);
				}
			});
		}
	}
}

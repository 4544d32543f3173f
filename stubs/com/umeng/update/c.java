// Stand-in for the Umeng update agent (outside service, no registry serves it), under the
// obfuscated name the app calls. There is no update service: a check answers "no update" to the
// listener, on the main thread. The app's listeners take status 0 as an update to look up, so the
// answer is status 1 with no response.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
	static final int NO_UPDATE = 1;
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
					target.a(NO_UPDATE, null);
				}
			});
		}
	}
}

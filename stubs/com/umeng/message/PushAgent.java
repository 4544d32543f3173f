// Stand-in for the Umeng push agent (outside service, no registry serves it). No push service is
// reached: enable() registers the device by making a registration id, and tells the callback,
// on the main thread, when that id is new.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	private final Context context;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != appContext) {
			instance = new PushAgent(appContext);
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable(final IUmengRegisterCallback callback) {
		if (UmengRegistrar.getRegistrationId(context).length() > 0) {
			return;
		}
		final String id = UUID.randomUUID().toString().replace("-", "");
		UmengRegistrar.prefs(context).edit().putString("registration_id", id).commit();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onRegistered(id);
				}
			});
		}
	}
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it): keeps the platforms' keys
// and secrets in the app's preferences and logs errors.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SocializeUtils {
	private static void save(Context context, String name, Map<String, ?> values) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
		}
		editor.commit();
	}

	public static void savePlatformKey(Context context, Map<String, Object> keys) {
		save(context, "umeng_socialize_keys", keys);
	}

	public static void savePlatformSecret(Context context, Map<String, String> secrets) {
		save(context, "umeng_socialize_secrets", secrets);
	}

	public static void errorHanding(Context context, SHARE_MEDIA media, int status) {
		Log.w("socialize", media + " failed with status " + status);
	}
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it): a platform's authorization
// (its uid and expiry) kept in the app's preferences.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_socialize_oauth", Context.MODE_PRIVATE);
	}

	public static void save(Context context, SHARE_MEDIA media, Bundle value) {
		prefs(context).edit().putString(media.toString(), value.getString("uid"))
				.putString(media + "_expires_in", value.getString("expires_in")).commit();
	}

	public static void remove(Context context, SHARE_MEDIA media) {
		prefs(context).edit().remove(media.toString()).commit();
	}

	public static void removeTokenExpiresIn(Context context, SHARE_MEDIA media) {
		prefs(context).edit().remove(media + "_expires_in").commit();
	}
}

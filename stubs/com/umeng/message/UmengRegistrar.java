// Stand-in for the Umeng push registrar (outside service, no registry serves it): the device's
// registration id is made once by PushAgent.enable and kept in the app's preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	/** "" until registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("registration_id", "");
	}
}

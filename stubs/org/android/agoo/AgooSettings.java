// Stand-in for the Agoo push SDK (outside service, no registry serves it): the push settings. No push
// service is configured, so each is empty.
package org.android.agoo;

import android.content.Context;

public class AgooSettings {
	public static String getAppKey(Context context) {
		return "";
	}

	public static String getAppSecret(Context context) {
		return "";
	}

	public static String getMtopUrl(Context context) {
		return "";
	}
}

// Stand-in for the Umeng analytics settings (outside service, no registry serves it).
package com.umeng.analytics;

public class AnalyticsConfig {
	static boolean encrypt;

	public static void enableEncrypt(boolean enabled) {
		encrypt = enabled;
	}
}

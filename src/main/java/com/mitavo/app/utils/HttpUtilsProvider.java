/*
 * Lazily builds one shared xUtils HttpUtils with 20-second timeouts, cache expiry set to zero and
 * UTF-8 response text; synchronized so concurrent first calls create only one instance.
 */
package com.mitavo.app.utils;

import com.lidroid.xutils.HttpUtils;

public class HttpUtilsProvider {
	
	private static HttpUtils httpUtils;

	public synchronized static HttpUtils getHttpUtils() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils(20000);

			httpUtils.configCurrentHttpCacheExpiry(0L);
			httpUtils.configDefaultHttpCacheExpiry(0L);
			httpUtils.configSoTimeout(20000);

			httpUtils.configResponseTextCharset("UTF-8");
		}
		return httpUtils;
	}
	
}

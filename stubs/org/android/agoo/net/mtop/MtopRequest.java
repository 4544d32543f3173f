// Stand-in for the Agoo push SDK (outside service, no registry serves it): a request to the push gateway.
package org.android.agoo.net.mtop;

import java.util.HashMap;
import java.util.Map;

public class MtopRequest {
	private String api;
	private String v;
	private String deviceId;
	private String sId;
	private String appKey;
	private String appSecret;
	private final Map<String, Object> params = new HashMap<String, Object>();
	private final Map<String, Object> sysParams = new HashMap<String, Object>();

	public void setApi(String api) {
		this.api = api;
	}

	public void setV(String v) {
		this.v = v;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void putParams(Map<String, Object> values) {
		if (values != null) {
			params.putAll(values);
		}
	}

	public void putSysParams(Map<String, Object> values) {
		if (values != null) {
			sysParams.putAll(values);
		}
	}
}

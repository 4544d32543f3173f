// Stand-in for the Agoo push SDK (outside service, no registry serves it): a request as a caller describes it.
package org.android.agoo.client;

import java.util.Map;

public class MtopRequestInfo {
	private String api;
	private String v;
	private String sId;
	private Map<String, Object> params;
	private Map<String, Object> sysParams;

	public String getApi() {
		return api;
	}

	public String getV() {
		return v;
	}

	public String getSId() {
		return sId;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public Map<String, Object> getSysParams() {
		return sysParams;
	}
}

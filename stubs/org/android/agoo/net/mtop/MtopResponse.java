// Stand-in for the Agoo push SDK (outside service, no registry serves it): the push gateway's answer.
package org.android.agoo.net.mtop;

public class MtopResponse {
	private final boolean success;
	private final String data;
	private final String retCode;
	private final String retDesc;

	public MtopResponse(boolean success, String data, String retCode, String retDesc) {
		this.success = success;
		this.data = data;
		this.retCode = retCode;
		this.retDesc = retDesc;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getData() {
		return data;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetDesc() {
		return retDesc;
	}
}

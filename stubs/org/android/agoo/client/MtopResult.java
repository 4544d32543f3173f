// Stand-in for the Agoo push SDK (outside service, no registry serves it): the answer handed to a caller.
package org.android.agoo.client;

public class MtopResult {
	private boolean success;
	private String data;
	private String retDesc;
	private String retCode;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setRetDesc(String retDesc) {
		this.retDesc = retDesc;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
}

/*
 * Carries a Version payload in the BaseResponse envelope, stored in one field behind a plain
 * getter and setter.
 */
package com.mitavo.app.entity.response.version;

import com.mitavo.app.entity.response.BaseResponse;

public class VersionResponse extends BaseResponse {
	private Version response;

	public Version getResponse() {
		return response;
	}

	public void setResponse(Version response) {
		this.response = response;
	}

	
	
}

/*
 * Wraps an Avatar payload in the shared BaseResponse envelope, held in one field behind a plain
 * getter and setter.
 */
package com.mitavo.app.entity.response.user;

import com.mitavo.app.entity.response.BaseResponse;

public class AvatarResponse extends BaseResponse {
	
	
	private Avatar response;


	public Avatar getResponse() {
		return response;
	}

	public void setResponse(Avatar response) {
		this.response = response;
	}

	
}

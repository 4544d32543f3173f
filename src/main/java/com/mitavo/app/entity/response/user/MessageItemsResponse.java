/*
 * Carries a Messages payload inside the BaseResponse envelope, stored in one field behind a plain
 * getter and setter.
 */
package com.mitavo.app.entity.response.user;

import com.mitavo.app.entity.response.BaseResponse;

public class MessageItemsResponse extends BaseResponse {
	
	private Messages response;

	public Messages getResponse() {
		return response;
	}

	public void setResponse(Messages response) {
		this.response = response;
	}
	
}

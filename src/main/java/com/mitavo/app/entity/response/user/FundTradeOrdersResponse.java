/*
 * Carries a FundTradeOrders payload inside the BaseResponse envelope, held in one field behind a
 * plain getter and setter.
 */
package com.mitavo.app.entity.response.user;

import com.mitavo.app.entity.response.BaseResponse;

public class FundTradeOrdersResponse extends BaseResponse {
	
	private FundTradeOrders response;
	

	public FundTradeOrders getResponse() {
		return response;
	}

	public void setResponse(FundTradeOrders response) {
		this.response = response;
	}

	

}

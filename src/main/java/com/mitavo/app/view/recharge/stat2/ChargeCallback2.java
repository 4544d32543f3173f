package com.mitavo.app.view.recharge.stat2;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.ChargeResponse;
import com.mitavo.app.utils.JsonUtil;

/**
 * Reply to a repeated charge request on the SMS screen: the new ticket and order id replace the
 * cleared ones, so the next submit confirms the new order.
 */
class ChargeCallback2 implements ResultCallback {
	final ChargeOrderAdvanceActivity activity;

	ChargeCallback2(ChargeOrderAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		ChargeResponse response = JsonUtil.fromJson(json, ChargeResponse.class);
		if (activity.checkResponse(response)) {
			activity.advanceReq.setTicket(response.getResponse().getTicket());
			activity.advanceReq.setOrderId(Integer.parseInt("" + response.getResponse().getOrderId()));
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

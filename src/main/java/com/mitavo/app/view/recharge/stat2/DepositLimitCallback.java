/*
 * Stores the deposit limit returned by the server on ChargeActivity and asks it to show the limit
 * hint. Failures are ignored, leaving any earlier depositLimit unchanged.
 */
package com.mitavo.app.view.recharge.stat2;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.DepositLimitResponse;
import com.mitavo.app.utils.JsonUtil;

class DepositLimitCallback implements ResultCallback {

	final ChargeActivity activity;

	DepositLimitCallback(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		DepositLimitResponse response = JsonUtil.fromJson(json, DepositLimitResponse.class);
		if (activity.checkResponse(response)) {
			activity.depositLimit = response.getResponse();
			activity.showDepositLimitHint();
		}
	}

	@Override
	public void onFailure(String message) {
	}
}

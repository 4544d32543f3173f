/*
 * Handles the reply to OrderDetailActivity.sellStock. If checkResponse rejects it, only the
 * progress dialog is closed. If it accepts, MainActivity.currIndex is set to 1 and the detail
 * screen finishes. A transport failure closes the dialog and shows a warning.
 */
package com.mitavo.app.view.stock.order.stat2;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockorderdetail.MainSellOrderResponse;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.main.MainActivity;

class SellCallback implements ResultCallback {
	final OrderDetailActivity activity;
	
	SellCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String content) {
		MainSellOrderResponse response = JsonUtil.fromJson(content, MainSellOrderResponse.class);
		if (!activity.checkResponse(response)) {
			DialogUtil.dismissDialog();
		} else {
			MainActivity.currIndex = 1;
			activity.finish();
		}
	}
	
	@Override
	public void onFailure(String errorMessage) {
		DialogUtil.dismissDialog();
		activity.showWarning(errorMessage);
	}
}

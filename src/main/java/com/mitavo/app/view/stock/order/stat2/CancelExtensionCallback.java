/*
 * Handles the reply to the request that cancels an order's extension. A successful BaseResponse
 * shows a toast with an image and reloads OrderDetailActivity; a rejected one toasts the server's
 * message.
 */
package com.mitavo.app.view.stock.order.stat2;

import android.widget.Toast;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;

class CancelExtensionCallback implements ResultCallback {
	final OrderDetailActivity activity;
	
	CancelExtensionCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		BaseResponse response = JsonUtil.fromJson(content, BaseResponse.class);
		if (response.isSuccess()) {
			ToastHelper.makeToastWithImage(activity, "撤销成功", Toast.LENGTH_SHORT).show();
			// Reloading refetches the detail, so the delay button is redrawn from the new
			// extension status.
			activity.onReload();
		} else {
			ToastHelper.makeToast(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		// A transport failure closes the shared progress dialog before the error is shown.
		DialogUtil.dismissDialog();
		activity.showToast(errorMessage);
	}
}

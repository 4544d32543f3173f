/*
 * Handles the withdrawal reply. Once checkResponse accepts it, a dialog shows the withdrawn amount
 * and the available balance, and its 确定 button hands control to WithdrawFinishListener. A failed
 * request shows its message as a warning on the screen.
 */
package com.mitavo.app.view.recharge.stat2;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.Withdraw;
import com.mitavo.app.entity.response.recharge.WithdrawResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

/**
 * Reply to a withdrawal: shows the amount and the balance left, and closes the screen on "确定".
 */
class WithdrawCallback implements ResultCallback {
	final WithdrawActivity activity;

	WithdrawCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		WithdrawResponse response = JsonUtil.fromJson(json, WithdrawResponse.class);
		if (activity.checkResponse(response)) {
			Withdraw withdraw = response.getResponse();
			DialogBuilder builder = new DialogBuilder(activity);
			// Both amounts are shown as the response gives them, with no rounding or formatting
			// here.
			builder.setMessage("成功提现：" + withdraw.getWithdrawAmount() + "元<br/>当前您的可用余额为：" + withdraw.getAvailableAmount() + "元");
			builder.setPositiveButton("确定", new WithdrawFinishListener(this));
			builder.create().show();
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

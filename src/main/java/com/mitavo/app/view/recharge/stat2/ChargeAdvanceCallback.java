/*
 * Handles the server reply to the SMS code that ChargeOrderAdvanceActivity.submitCode posts,
 * reading and writing that activity's package-visible fields directly. A successful reply is
 * stored in advanceResponse and then starts order polling through pollHandler and pollTask, in
 * that order, because the poll task reads the order id from the stored reply. A rejected reply or
 * a transport failure closes the loading dialog and cancels any queued poll. For the listed error
 * codes a dialog offers to open BankCardActivity, while any other code shows the server message as
 * an inline warning.
 */
package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.ChargeAdvanceResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;

class ChargeAdvanceCallback implements ResultCallback {
	final ChargeOrderAdvanceActivity activity;

	ChargeAdvanceCallback(ChargeOrderAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		// Re-enabled in every outcome because submitCode disabled it before posting, so the user
		// can try again.
		activity.okButton.setEnabled(true);
		// Must be assigned before pollTask is posted: OrderPollTask builds its query from
		// advanceResponse's order id.
		activity.advanceResponse = JsonUtil.fromJson(message, ChargeAdvanceResponse.class);
		// On success the 1 ms delay runs the first state query almost at once, and the loading
		// dialog stays open until ChargeStateCallback or onFailure closes it.
		if (activity.advanceResponse.isSuccess()) {
			// 开始轮询订单状态
			activity.pollHandler.postDelayed(activity.pollTask, 1);
		} else {
			activity.loadingDialog.dismiss();
			// Clears any pollTask still queued on the handler, so no state query follows a
			// rejected confirmation.
			activity.pollHandler.removeCallbacks(activity.pollTask);
			// 充值失败
			if ("CARDHOLDER_MOBILE_ERROR".equals(activity.advanceResponse.getCode())) {
				// Each listed code keeps the server message and falls through to the bank-card
				// dialog below; only the final else returns early.
				message = activity.advanceResponse.getMessage();
			} else if ("BANK_NOT_SUPPORT_TRADER".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else if ("CHARGE_TRADER_ERROR".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else if ("NOT_SUPPORT_CARD".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else if ("CARD_NO_ERROR".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else if ("BANK_CARD_NOT_OPEN_QPAY".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else if ("CHARGE_TRADER_ERROR".equals(activity.advanceResponse.getCode())) {
				message = activity.advanceResponse.getMessage();
			} else {
				message = activity.advanceResponse.getMessage();
				// Unlisted codes end here, so the bank-card dialog appears only for the codes
				// tested above.
				activity.showWarning(message);
				return;
			}
			DialogBuilder builder = new DialogBuilder(activity);
			builder.setMessage(message);
			builder.setPositiveButton("设置银行卡", ResourceHelper.getDrawableId(activity, "shape_btn_blue", R.drawable.shape_btn_blue),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.next(BankCardActivity.class, null, true);
						}
					});
			builder.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.createWithIcon(ResourceHelper.getDrawableId(activity, "warn", R.drawable.warn)).show();
		}
	}

	@Override
	public void onFailure(String message) {
		// Transport failure path: restores the button, closes the loading dialog and drops any
		// queued poll, always reporting through an inline warning.
		activity.okButton.setEnabled(true);
		activity.showWarning(message);
		activity.loadingDialog.dismiss();
		activity.pollHandler.removeCallbacks(activity.pollTask);
	}
}

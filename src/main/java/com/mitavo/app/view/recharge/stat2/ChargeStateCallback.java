/*
 * Handles each order-state reply fetched by ChargeOrderAdvanceActivity.queryOrderState during
 * polling, and every reply, successful or failed, decrements the activity's pollCount. Status 0,
 * meaning still confirming, does nothing until the reply that brings pollCount to zero, which
 * stops polling and shows a pending dialog. Status 1 opens ChargeOrderMsgActivity with the
 * response, and status 2 shows a failure dialog; both stop polling. The balance in each dialog
 * comes from the User captured when the query was sent.
 */
package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.recharge.ChargeStateResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;

import java.io.Serializable;

class ChargeStateCallback implements ResultCallback {
	final ChargeOrderAdvanceActivity activity;
	final User user;

	ChargeStateCallback(
			ChargeOrderAdvanceActivity activity,
			User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onSuccess(String json) {
		// Decremented before parsing, so a reply counts toward the limit even when checkResponse
		// rejects it.
		activity.pollCount--;
		ChargeStateResponse response = JsonUtil.fromJson(json, ChargeStateResponse.class);
		if (activity.checkResponse(response)) {
			// 确认中0，充值成功1，充值失败2
			int status = response.getResponse().getOrderStatus();
			if (status == 0) {
				// Only the reply that brings the count to zero shows the pending dialog; e.g.
				// starting from 3, the first two replies leave 2 and 1 and polling continues
				// silently.
				if (activity.pollCount == 0) {
					activity.loadingDialog.dismiss();
					// Prevents another query from this callback's side; OrderPollTask also stops
					// on its own once pollCount is zero.
					activity.pollHandler.removeCallbacks(activity.pollTask);
					DialogBuilder builder = new DialogBuilder(activity);
					builder.setMessage("充值确认中，请随时关注您的可用余额<br/>"
							+ "当前您的可用余额为" + user.getAvailableBalance() + "元");
					builder.setPositiveButton("确定", ResourceHelper.getDrawableId(activity, "shape_btn_blue", R.drawable.shape_btn_blue),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Confirming closes the verification screen.
									activity.finish();
								}
							});
					builder.createWithIcon(ResourceHelper.getDrawableId(activity, "warn", R.drawable.warn)).show();
				}

			} else if (1 == status || 2 == status) {
				// 充值成功或失败
				activity.pollHandler.removeCallbacks(activity.pollTask);
				if (1 == status) {
					// The loading dialog is closed in both final statuses, before navigating away
					// or showing the failure dialog.
					activity.loadingDialog.dismiss();
					activity.next(ChargeOrderMsgActivity.class,
							new String[] { "msg" },
							new Serializable[] { response }, true);
				} else {
					activity.loadingDialog.dismiss();
					// 充值失败
					DialogBuilder builder = new DialogBuilder(activity);
					builder.setMessage("充值失败<br/>当前您的可用余额为" + user.getAvailableBalance() + "元");
					builder.setPositiveButton("确定", ResourceHelper.getDrawableId(activity, "shape_btn_blue", R.drawable.shape_btn_blue),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.finish();
								}
							});
					builder.createWithIcon(ResourceHelper.getDrawableId(activity, "warn", R.drawable.warn)).show();
				}
			}
		}
	}

	@Override
	public void onFailure(String message) {
		// A failed query also consumes one poll and cancels the rest, so a single transport error
		// ends polling for this submit.
		activity.pollCount--;
		activity.loadingDialog.dismiss();
		activity.pollHandler.removeCallbacks(activity.pollTask);
		activity.showWarning(message);
	}
}

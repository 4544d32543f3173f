/*
 * Handles the reply to the charge request started from ChargeActivity. On success it builds a
 * ChargeAdvanceReqData from the returned ticket and order id. It then opens
 * ChargeOrderAdvanceActivity with that data under "advance" and ChargeActivity.chargeReqData under
 * "chareReq", the two extras that activity reads in initData. MOBILE_NOT_MATCH_ERROR and
 * BANK_CARD_INFO_ERROR lead to a dialog offering BankCardActivity, and every other error and
 * transport failure shows an inline warning.
 */
package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.request.recharge.ChargeAdvanceReqData;
import com.mitavo.app.entity.response.recharge.ChargeResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;

import java.io.Serializable;

class ChargeCallback implements ResultCallback {
	final ChargeActivity activity;

	ChargeCallback(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		ChargeResponse response = JsonUtil.fromJson(message,
				ChargeResponse.class);
		if (response.isSuccess()) {
			ChargeAdvanceReqData advance = new ChargeAdvanceReqData();
			advance.setTicket(response.getResponse().getTicket());
			// The order id is turned into a string and parsed back to int, e.g. 12345 becomes
			// "12345" and then 12345; a value that is not a number within int range throws
			// NumberFormatException.
			advance.setOrderId(Integer.parseInt("" + response.getResponse().getOrderId()));
			// These keys must match the names read back by ChargeOrderAdvanceActivity.initData,
			// spelling of chareReq included.
			activity.next(ChargeOrderAdvanceActivity.class, new String[] {
							"advance", "chareReq" },
					new Serializable[] { advance, ChargeActivity.chargeReqData},
					true);
			return;
		}
		// Both codes keep the server message and reach the bank-card dialog; any other code
		// returns right after the warning.
		if ("MOBILE_NOT_MATCH_ERROR".equals(response.getCode())) {
			// 手机号不匹配，跳转设置银行卡
			message = response.getMessage();
		} else if ("BANK_CARD_INFO_ERROR".equals(response.getCode())) {
			message = response.getMessage();
		} else {
			// 否则，显示错误信息
			activity.showWarning(response.getMessage());
			return;
		}
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(message);
		builder.setPositiveButton("设置银行卡", ResourceHelper.getDrawableId(activity, "shape_btn_blue", R.drawable.shape_btn_blue),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 设置银行卡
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

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

/*
 * Handles the identity-number check reply and picks the next step from the user's bank card
 * binding. When getBankCardBinded is 0, the user goes straight to SetPwdActivity. Otherwise
 * CheckBankCardActivity opens with the IdNoReqData kept from the request. Failures are shown as
 * warnings on the activity.
 */
package com.mitavo.app.view.getbackpwd;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.request.getbackpwd.IdNoReqData;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.utils.JsonUtil;

import java.io.Serializable;

/**
 * 找回密码回调
 * 
 */
class CheckIdNoCallback implements ResultCallback {

	final CheckIdNoActivity activity;
	/**
	 * The request that was sent to the server, kept so it can be passed on as the "idNoReq" extra.
	 */
	final IdNoReqData data;

	CheckIdNoCallback(CheckIdNoActivity activity, IdNoReqData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onSuccess(String result) {
		BaseResponse response = JsonUtil.fromJson(result, BaseResponse.class);
		if (activity.checkResponse(response)) {
			if (activity.vCodeUser.getBankCardBinded() == 0) {
				activity.next(SetPwdActivity.class, new String[] { "vCodeUser", "backActivityName" }, new Serializable[] { activity.vCodeUser, CheckIdNoActivity.class },
						true);
			} else {
				activity.next(CheckBankCardActivity.class, new String[] { "idNoReq", "vCodeUser", "backActivityName" }, new Serializable[] { data, activity.vCodeUser,
						CheckIdNoActivity.class }, true);
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.showWarning(message);
	}
}

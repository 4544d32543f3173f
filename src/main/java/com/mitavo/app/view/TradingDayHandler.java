package com.mitavo.app.view;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.response.Login.TradingDayResponse;
import com.mitavo.app.utils.JsonUtil;

/**
 * Answer of TRADING_DAY_URL: whether today is a trading day is kept in the saved session
 * (TradeTimeUtil reads it), then the callback, if any, is told.
 */
class TradingDayHandler implements ResultCallback {

	final BaseActivity activity;
	final ResultCallback callback;

	TradingDayHandler(BaseActivity activity, ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String responseBody) {
		TradingDayResponse response = JsonUtil.fromJson(responseBody, TradingDayResponse.class);
		UserSession session = activity.getUserSession();
		if (response != null && response.isSuccess() && response.getResponse() != null && session != null) {
			session.setTradingDay(response.getResponse().isTradingDay());
			activity.saveUserSession(session);
		}
		if (callback != null) {
			callback.onSuccess(responseBody);
		}
	}

	@Override
	public void onFailure(String message) {
		if (callback != null) {
			callback.onFailure(message);
		}
	}
}

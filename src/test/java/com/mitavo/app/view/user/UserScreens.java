package com.mitavo.app.view.user;

import android.app.Activity;
import android.widget.TextView;

import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.WithdrawReqData;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;

/**
 * Test helper for the account screens: a view's text, and a withdrawal on the server stand-in.
 */
final class UserScreens {
	private UserScreens() {
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A withdrawal of amount yuan to the bound card (each leaves a message and a fund record). */
	static void withdraw(BaseActivity a, String amount) {
		WithdrawReqData w = new WithdrawReqData();
		w.setAmount(amount);
		w.setBankCardId(Integer.parseInt(a.getCurrentUser().getBankCard().getCardId()));
		TestAccounts.call(a, a.getUserToken(), w, SystemDataInterface.WITHDRAW_URL);
	}
}

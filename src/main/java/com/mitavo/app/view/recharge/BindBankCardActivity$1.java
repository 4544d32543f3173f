/*
 * Click listener on the card number input. It only records an InputBank analytics event against
 * the stored activity.
 */
package com.mitavo.app.view.recharge;

import android.view.View;

import com.mitavo.app.utils.AnalyticsHelper;

class BindBankCardActivity$1 implements View.OnClickListener {
	final BindBankCardActivity activity;

	BindBankCardActivity$1(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AnalyticsHelper.onEvent(activity, "InputBank");
	}
}

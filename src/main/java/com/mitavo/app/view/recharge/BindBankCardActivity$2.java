/*
 * Click listener on the phone input. It only records an InputPhone analytics event against the
 * stored activity.
 */
package com.mitavo.app.view.recharge;

import android.view.View;

import com.mitavo.app.utils.AnalyticsHelper;

class BindBankCardActivity$2 implements View.OnClickListener {
	final BindBankCardActivity activity;

	BindBankCardActivity$2(BindBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AnalyticsHelper.onEvent(activity, "InputPhone");
	}
}

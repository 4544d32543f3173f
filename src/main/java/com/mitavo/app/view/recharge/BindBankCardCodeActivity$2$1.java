/*
 * Dialog button listener tied to a BankCardAdvanceCallback. After dismissing, it asks that
 * callback's activity to refresh user info and passes itself to a new FinishActivityCallback.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

class BindBankCardCodeActivity$2$1 implements DialogInterface.OnClickListener {
	final BankCardAdvanceCallback owner;

	BindBankCardCodeActivity$2$1(BankCardAdvanceCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.loadUserProfile(new FinishActivityCallback(this));
	}
}

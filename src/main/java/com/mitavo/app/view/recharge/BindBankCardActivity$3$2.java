/*
 * Dialog button listener created with a BindBankCardCallback. Like its sibling, it only dismisses
 * the dialog and never reads owner.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

class BindBankCardActivity$3$2 implements DialogInterface.OnClickListener {
	final BindBankCardCallback owner;

	BindBankCardActivity$3$2(BindBankCardCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

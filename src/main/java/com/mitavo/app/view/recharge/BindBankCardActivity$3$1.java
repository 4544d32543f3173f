/*
 * Dialog button listener created with a BindBankCardCallback. A click only dismisses the dialog,
 * and owner is never read.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

class BindBankCardActivity$3$1 implements DialogInterface.OnClickListener {
	final BindBankCardCallback owner;

	BindBankCardActivity$3$1(BindBankCardCallback callback) {
		owner = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

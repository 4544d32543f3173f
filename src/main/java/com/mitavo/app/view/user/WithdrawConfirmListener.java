package com.mitavo.app.view.user;

import android.content.DialogInterface;

/**
 * The "确定" of the withdrawal dialog: closes the withdraw screen and shows the result screen with
 * the callback's answer.
 */
class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final WithdrawResultCallback callback;

	WithdrawConfirmListener(WithdrawResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.activity.next(WithdrawCashResultActivity.class, new String[] { "result" },
				new Object[] { callback.response }, true);
	}
}

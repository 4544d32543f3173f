/*
 * Dialog button listener that finishes the activity held by the given WithdrawCallback when the
 * button it is attached to is clicked.
 */
package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

class WithdrawFinishListener implements DialogInterface.OnClickListener {
	final WithdrawCallback callback;

	WithdrawFinishListener(WithdrawCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
	}
}

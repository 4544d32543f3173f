/*
 * Handles the cancel button of the funds-first dialog. It only dismisses the dialog, and the
 * stored activity is never read.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

/**
 * 取消
 */
class BaseRechargeActivity$2 implements DialogInterface.OnClickListener {
	final BaseRechargeActivity activity;

	BaseRechargeActivity$2(BaseRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

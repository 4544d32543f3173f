/*
 * Handles the withdraw button of the funds-first dialog, either opening WithdrawActivity or
 * finishing the current screen.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

import com.mitavo.app.view.recharge.stat2.WithdrawActivity;

/**
 * 去提现
 */
class BaseRechargeActivity$1 implements DialogInterface.OnClickListener {
	final BaseRechargeActivity activity;
	final boolean finishOnSuccess;

	BaseRechargeActivity$1(BaseRechargeActivity activity, boolean finishOnSuccess) {
		this.activity = activity;
		this.finishOnSuccess = finishOnSuccess;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only the case where finishOnSuccess is true and WithdrawActivity.isActive is set
		// finishes the activity, instead of opening another WithdrawActivity. Every other case
		// opens WithdrawActivity.
		if (finishOnSuccess) {
			if (WithdrawActivity.isActive) {
				activity.finish();
			} else {
				activity.next(WithdrawActivity.class, null, false);
			}
		} else {
			activity.next(WithdrawActivity.class, null, false);
		}
	}
}

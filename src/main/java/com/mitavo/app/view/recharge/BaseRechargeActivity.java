/*
 * Base class for the recharge screens. It adds a check that sends a user with no funds straight to
 * BindBankCardActivity and shows anyone else a funds-first dialog, whose buttons are handled by
 * WithdrawFirstListener and WithdrawCancelListener.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseSmsActivity;
import com.mitavo.app.view.recharge.stat2.WithdrawActivity;

public class BaseRechargeActivity extends BaseSmsActivity {

	/**
	 * Both balances are parsed as doubles, so each balance string must be numeric. The dialog is
	 * skipped only when neither balance is above zero; for example, available "0.00" and freeze
	 * "0" go straight to card binding. finishIfWithdrawOpen is passed unchanged to the withdraw
	 * button's listener.
	 */
	protected void showWithdrawFirstDialog(final boolean finishIfWithdrawOpen) {
		User user = getCurrentUser();
		double available = Double.parseDouble(user.getAvailableBalance());
		double freeze = Double.parseDouble(user.getFreezeBalance());
		if (!(available > 0 || freeze > 0)) {
			next(BindBankCardActivity.class, null, true);
			return;
		}
		StringBuffer sb = new StringBuffer().
				append("为了确保资金安全，您必须把账户内已有资金提现到当前银行卡后，方能更换银行卡。").
				append("<font color='#FFA54F'>").
				append("（含：可用余额&冻结保证金）").
				append("</font>");
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(sb.toString());
		builder.setPositiveButton("去提现",
				ResourceHelper.getDrawableId(this, "shape_btn_blue", R.drawable.shape_btn_blue),
				new WithdrawFirstListener(this, finishIfWithdrawOpen));
		builder.setNegativeButton("取 消", new WithdrawCancelListener(this));
		builder.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
	}

	/**
	 * 去提现
	 * <p>
	 * Handles the withdraw button of the funds-first dialog, either opening WithdrawActivity or
	 * finishing the current screen.
	 */
	static class WithdrawFirstListener implements DialogInterface.OnClickListener {
		final BaseRechargeActivity activity;
		final boolean finishIfWithdrawOpen;

		WithdrawFirstListener(BaseRechargeActivity activity, boolean finishIfWithdrawOpen) {
			this.activity = activity;
			this.finishIfWithdrawOpen = finishIfWithdrawOpen;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Only the case where finishIfWithdrawOpen is true and WithdrawActivity.isActive is set
			// finishes the activity, instead of opening another WithdrawActivity. Every other case
			// opens WithdrawActivity.
			if (finishIfWithdrawOpen) {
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

	/**
	 * 取消
	 * <p>
	 * Handles the cancel button of the funds-first dialog. It only dismisses the dialog, and the
	 * stored activity is never read.
	 */
	static class WithdrawCancelListener implements DialogInterface.OnClickListener {
		final BaseRechargeActivity activity;

		WithdrawCancelListener(BaseRechargeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}

/*
 * Base class for the recharge screens. It adds a check that sends a user with no funds straight to
 * BindBankCardActivity and shows anyone else a funds-first dialog, whose buttons are handled by
 * BaseRechargeActivity$1 and BaseRechargeActivity$2.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseSmsActivity;

public class BaseRechargeActivity extends BaseSmsActivity {

	/**
	 * Both balances are parsed as doubles, so each balance string must be numeric. The dialog is
	 * skipped only when neither balance is above zero; for example, available "0.00" and freeze
	 * "0" go straight to card binding. exit is passed unchanged to the withdraw button's listener.
	 */
	protected void showWithdrawFirstDialog(final boolean exit) {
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
		DialogBuilder ab = new DialogBuilder(this);
		ab.setMessage(sb.toString());
		ab.setPositiveButton("去提现",
				ResourceHelper.getDrawableId(this, "shape_btn_blue", R.drawable.shape_btn_blue),
				new BaseRechargeActivity$1(this, exit));
		ab.setNegativeButton("取 消", new BaseRechargeActivity$2(this));
		ab.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
	}
}

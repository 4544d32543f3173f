package com.mitavo.app.a.a.funds;

import android.content.Context;

import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.data.CheckResult;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.stock.buy.StockBuyInfo;

public class BalanceChecker extends BaseRepository {
	public BalanceChecker(Context context) {
		super(context);
	}

	/**
	 * Passes only when the balance is strictly greater than the margin plus the fee. A blank or
	 * missing balance fails with the same message. A non-numeric balance throws
	 * NumberFormatException from parseFloat.
	 */
	public CheckResult checkBalance(StockBuyInfo buyInfo, UserToken userToken) {
		User user = userToken.getUser();
		CheckResult checkResult = new CheckResult();
		int useFunds = buyInfo.getMargin();
		double fee = buyInfo.getFee();

		String availableBalance = user.getAvailableBalance();
		if (!StringUtils.isEmpty(availableBalance, true)) {
			float balance = Float.parseFloat(availableBalance.trim());
			// For example, margin 1000 and fee 5.0 give 1005.0, so a balance of exactly 1005 fails.
			double total = useFunds + fee;
			if (balance <= total) {
				checkResult.setPassed(false);
				checkResult.setMessage("您的账户余额不足，请先完成充值");
			} else {
				checkResult.setPassed(true);
			}
		} else {
			checkResult.setMessage("您的账户余额不足，请先完成充值");
			checkResult.setPassed(false);
		}
		return checkResult;
	}
}

/*
 * Checks BalanceChecker against a user whose available balance is read from JSON. The cases cover
 * a balance just above margin plus fee, one exactly equal to it, one far below, a blank value, and
 * a missing field.
 */
package com.mitavo.app.a.a.funds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.stock.buy.StockBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BalanceCheckerTest {

	/** Whether this balance covers a margin of 500 with a fee of 9. */
	private static boolean passes(String balance) {
		StockBuyInfo info = new StockBuyInfo();
		info.setMargin(500);
		info.setFee(9.0);
		UserToken token = new UserToken();
		// A null balance leaves the key out of the JSON entirely, so the user carries no
		// availableBalance at all rather than an empty one.
		token.setUser(JsonUtil.fromJson(balance == null ? "{}" : "{\"availableBalance\":\"" + balance + "\"}", User.class));
		return new BalanceChecker(RuntimeEnvironment.getApplication()).checkBalance(info, token).isSufficient();
	}

	@Test
	public void theBalanceMustExceedMarginPlusFee() {
		// Margin 500 plus fee 9 is 509, so 509.01 passes while exactly 509 fails: the balance must
		// be strictly greater.
		assertTrue(passes("509.01"));
		assertFalse(passes("509"));
		assertFalse(passes("100"));
		assertFalse(passes(" "));
		assertFalse(passes(null));
	}
}

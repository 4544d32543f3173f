/*
 * Each test starts with a user who charged 200 yuan from a bound card and has the withdraw screen
 * open. One test withdraws 50 and checks the success dialog and the balance of 150 on the account
 * screen. The other types amounts that break the per-withdrawal limit, exceed the balance, are not
 * numbers or are empty, and checks each warning.
 */
package com.mitavo.app.view.recharge.stat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.app.view.user.UserAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
	private WithdrawActivity a;

	@Before
	public void setUp() {
		TestServer.start();
		// user(3, "200") binds the card and charges 200, which becomes the amount shown as
		// withdrawable.
		TestFunds.user(3, "200");
		a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
	}

	@Test
	public void aWithdrawalLowersTheBalance() {
		assertEquals("可提现金额：200.00 元", ((TextView) a.findViewById(R.id.withdraw_txt)).getText().toString());
		((EditText) a.findViewById(R.id.withdraw_edit_amount)).setText("50");
		a.findViewById(R.id.withdraw_btn).performClick();
		Dialog done = TestFunds.awaitDialog();
		// Worked: 200 − 50 leaves 150, and both amounts are printed with two decimals.
		assertEquals("成功提现：50.00元\n当前您的可用余额为：150.00元",
				((TextView) done.findViewById(R.id.u_dialog_msg)).getText().toString());
		done.findViewById(R.id.u_dialog_confirm).performClick();
		// Confirming the success dialog finishes the screen.
		assertTrue(a.isFinishing());
		UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		TextView balance = account.findViewById(R.id.account_txt_balance);
		// The account screen fetches the balance asynchronously, so the test waits for the exact
		// updated text.
		TestServer.await(() -> balance.getText().toString().equals("可用余额\n150.00"));
	}

	@Test
	public void amountsAreCheckedAgainstTheLimitAndTheBalance() {
		EditText amount = a.findViewById(R.id.withdraw_edit_amount);
		amount.setText("50001");
		// 50001 is also above the 200 balance, yet the limit warning shows, so the limit is
		// checked before the balance.
		assertEquals("单笔提现限额为50000元，已超额", TestAccounts.warning(a));
		amount.setText("200.01");
		// 200.01 is over the balance by one cent.
		assertEquals("提现金额大于账户可用金额", TestAccounts.warning(a));
		amount.setText("x");
		assertEquals("请输入正确的提现金额", TestAccounts.warning(a));
		amount.setText("");
		assertEquals("请输入提现金额", TestAccounts.warning(a));
	}
}

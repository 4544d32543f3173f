package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

	@Test
	public void aWithdrawalIsConfirmedThenItsResultIsShown() {
		TestServer.start();
		TestFunds.user(3, "100");
		WithdrawCashActivity a = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get();
		// The balance arrives asynchronously, so the test waits for the formatted text instead of
		// reading it at once.
		TestServer.await(() -> UserScreens.text(a, R.id.withdrawcash_txt_money).equals("可提现金额：100.00 元"));
		assertEquals("中国工商银行 尾号 3445", UserScreens.text(a, R.id.withdrawcash_txt_card));

		((EditText) a.findViewById(R.id.withdrawcash_edit_money)).setText("130");
		// 130 exceeds the 100 available, so the click at once shows the warning text, checked
		// without waiting.
		a.findViewById(R.id.withdrawcash_btn_ok).performClick();
		assertEquals("提现金额大于账户可用金额", UserScreens.text(a, R.id.warn_txt_msg));

		((EditText) a.findViewById(R.id.withdrawcash_edit_money)).setText("30");
		a.findViewById(R.id.withdrawcash_btn_ok).performClick();
		// The confirmation dialog only shows after the background work, so the test polls the
		// latest dialog for its confirm button.
		TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.u_dialog_confirm).performClick();
		assertTrue(a.isFinishing());

		// The result screen is built from the intent the finishing screen started, so whatever
		// that intent carries is what gets checked.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WithdrawCashResultActivity result = Robolectric.buildActivity(WithdrawCashResultActivity.class, next).setup().get();
		// The result text reflects the withdrawal just made: 100 − 30 = 70 left available.
		assertEquals("成功提现：30.00元\n当前您的可用余额为：70.00元",
				UserScreens.text(result, R.id.withdrawcash_result_txt_msg));
	}
}

/*
 * Checks changing the card while money is left. A user with a bound card and 20 yuan charged opens
 * the card screen, which shows the card by its last four digits. Asking to change the card brings
 * up a dialog, and its confirm opens the withdraw screen.
 */
package com.mitavo.app.view.recharge.stat2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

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
public class BankCardActivityTest {

	@Test
	public void changingACardWithMoneyLeftAsksToWithdrawFirst() {
		TestServer.start();
		TestFunds.user(3, "20");
		BankCardActivity a = Robolectric.buildActivity(BankCardActivity.class).setup().get();
		assertEquals("尾号 3445", ((TextView) a.findViewById(R.id.bankcard_txt_bankNo)).getText().toString());
		// No withdraw screen lies beneath (another test's may have left the flag set).
		WithdrawActivity.isActive = false;
		a.findViewById(R.id.bankcard_btn2).performClick();
		// The dialog is read straight after the click with no wait, so the test relies on it being
		// shown synchronously.
		ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm).performClick();
		assertEquals(WithdrawActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Tests the balance screen against a user holding 100. One test checks the seven balance and
 * income figures and the link to the profit explanation. The other withdraws all 100, then charges
 * 150, and drives the screen through pause, stop and restart after each change. This makes it show
 * the new balance and flip the withdraw button between disabled and enabled.
 */
package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserBalanceActivityTest {

	@Test
	public void showsTheSevenFiguresOfTheProfileAndOpensAboutProfit() {
		TestServer.start();
		TestFunds.user(3, "100");
		UserBalanceActivity a = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
		TestServer.await(() -> UserScreens.text(a, R.id.userbalance_txt_totalAssets).equals("100.00"));
		assertEquals("100.00", UserScreens.text(a, R.id.userbalance_txt_availableBalance));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_freezeBalance));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_yesterdayIncome));
		// The seven-day figure is shown as a percentage with two decimals.
		assertEquals("0.00%", UserScreens.text(a, R.id.userbalance_txt_sevenDayIncome));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_totalIncome));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_stockIncome));

		a.findViewById(R.id.userbalance_btn_about).performClick();
		assertEquals(UserAboutProfitActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withdrawIsDisabledAtZeroAndEnabledAgainAfterACharge() {
		TestServer.start();
		String phone = TestFunds.user(3, "100");
		ActivityController<UserBalanceActivity> screen = Robolectric.buildActivity(UserBalanceActivity.class).setup();
		UserBalanceActivity a = screen.get();
		View withdraw = a.findViewById(R.id.userbalance_btn_withdraw);
		TestServer.await(() -> UserScreens.text(a, R.id.userbalance_txt_availableBalance).equals("100.00"));
		UserScreens.withdraw(a, "100");
		// Pausing, stopping and restarting brings the screen back to the front, where it shows the
		// balance left after the withdrawal.
		screen.pause().stop().restart();
		TestServer.await(() -> UserScreens.text(a, R.id.userbalance_txt_availableBalance).equals("0.00"));
		// At 0.00 available the withdraw button is disabled.
		assertFalse(withdraw.isEnabled());

		TestFunds.charge(a, phone, "150");
		screen.pause().stop().restart();
		TestServer.await(() -> UserScreens.text(a, R.id.userbalance_txt_availableBalance).equals("150.00"));
		assertTrue(withdraw.isEnabled());
		// Enabled again, the button also gets the red background.
		assertEquals(R.drawable.shape_btn_red2, shadowOf(withdraw.getBackground()).getCreatedFromResId());
	}
}

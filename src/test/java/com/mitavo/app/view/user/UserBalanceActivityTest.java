package com.mitavo.app.view.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.recharge.TestFunds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		assertEquals("0.00%", UserScreens.text(a, R.id.userbalance_txt_sevenDayIncome));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_totalIncome));
		assertEquals("0.00", UserScreens.text(a, R.id.userbalance_txt_stockIncome));

		a.findViewById(R.id.userbalance_btn_about).performClick();
		assertEquals(UserAboutProfitActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}

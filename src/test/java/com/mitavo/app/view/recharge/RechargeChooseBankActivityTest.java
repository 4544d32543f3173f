/*
 * Opens the bank picker for city code 330100 and waits until its bank list has arrived from the
 * server. It then checks that the list shows 12 banks and that a row's view carries a logo
 * background. Clicking row 1 sets result code 2 with that row's bank code and name, which is the
 * result the bind screen reads for its bank pick.
 */
package com.mitavo.app.view.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeChooseBankActivityTest {

	@Test
	public void banksOfTheCityShowWithLogoAndAPickReturnsTheBank() {
		TestServer.start();
		TestFunds.user(0, null);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), RechargeChooseBankActivity.class).putExtra("cityCode", "330100");
		RechargeChooseBankActivity a = Robolectric.buildActivity(RechargeChooseBankActivity.class, start).setup().get();
		// banks stays null until the server replies, and the adapter count would be read too early
		// without this wait.
		TestServer.await(() -> a.banks != null);
		ListView list = a.findViewById(R.id.choosebank_list);
		assertEquals(12, list.getAdapter().getCount());
		assertNotNull(list.getAdapter().getView(1, null, list).findViewById(R.id.bank_img).getBackground());

		shadowOf(list).performItemClick(1);
		assertEquals(2, shadowOf(a).getResultCode());
		assertEquals("ABC", shadowOf(a).getResultIntent().getStringExtra("bankCode"));
		assertEquals("中国农业银行", shadowOf(a).getResultIntent().getStringExtra("bankName"));
	}
}

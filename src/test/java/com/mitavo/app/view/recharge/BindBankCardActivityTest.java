/*
 * Drives card binding end to end for a real-named user who has no card yet. A first submit warns
 * that no region is chosen. The city and bank pickers are then answered through their activity
 * results. The card, phone and agreement box are filled in, and the bind screen hands over to the
 * SMS code screen. That screen is given the last code the test server sent to the phone.
 * Confirming its dialog leaves the session user bound to an ICBC card.
 */
package com.mitavo.app.view.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.view.login.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {

	@Test
	public void cityBankCardAndSmsCodeBindTheCard() {
		TestServer.start();
		// user(1, null) stops after real-name, so no card is bound yet. The returned phone is
		// needed twice: as the card's mobile and to fetch the SMS code.
		String phone = TestFunds.user(1, null);
		BindBankCardActivity a = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
		a.findViewById(R.id.bind_btn).performClick();
		assertEquals("请选择发卡地区", TestAccounts.warning(a));

		a.findViewById(R.id.bind_layout_city).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RechargeChooseCityActivity.class.getName(), pick.getComponent().getClassName());
		// Result code 1 answers the city pick. The bank picker started next must carry this
		// cityCode forward, which the following assertion checks.
		shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("province", "浙江省").putExtra("city", "杭州市")
				.putExtra("cityCode", "330100"));
		a.findViewById(R.id.bind_layout_bank).performClick();
		pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("330100", pick.getStringExtra("cityCode"));
		shadowOf(a).receiveResult(pick, 2, new Intent().putExtra("bankName", "中国工商银行").putExtra("bankCode", "ICBC"));
		assertEquals("浙江省 杭州市", ((TextView) a.findViewById(R.id.bind_sp_city)).getText().toString());

		((EditText) a.findViewById(R.id.bind_edit_card)).setText(TestFunds.CARD_NO);
		((EditText) a.findViewById(R.id.bind_edit_phone)).setText(phone);
		((CheckBox) a.findViewById(R.id.bind_cbx)).setChecked(true);
		a.findViewById(R.id.bind_btn).performClick();
		// Submitting goes through the server asynchronously, so the test waits for the screen to
		// finish before it reads the activity started next.
		TestServer.await(a::isFinishing);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BindBankCardCodeActivity.class.getName(), next.getComponent().getClassName());

		BindBankCardCodeActivity b = Robolectric.buildActivity(BindBankCardCodeActivity.class, next).setup().get();
		((EditText) b.findViewById(R.id.bindcode_edit_code)).setText(TestServer.start().getLastSmsCode(phone));
		b.findViewById(R.id.bindcode_btn_code).performClick();
		Dialog added = TestFunds.awaitDialog();
		// 3445 is the last four digits of TestFunds.CARD_NO, so the dialog names the bound card by
		// its tail.
		assertTrue(((TextView) added.findViewById(R.id.u_dialog_msg)).getText().toString().contains("尾号为3445的中国工商银行借记卡"));
		added.findViewById(R.id.u_dialog_confirm).performClick();
		TestServer.await(b::isFinishing);
		assertEquals("1", b.getCurrentUser().getBankCardBinded());
		assertEquals("ICBC", b.getCurrentUser().getBankCard().getBankCode());
	}
}

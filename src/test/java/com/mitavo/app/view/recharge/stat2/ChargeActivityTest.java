/*
 * Tests the charge screen in three cases: a charge confirmed by SMS that raises the balance, the
 * checks of the amount against the deposit limit, and the hand-off to binding when no card is
 * bound. withCard fills the shared fields phone and a, so the first two tests call it before
 * reading them. next pops one started activity per call.
 */
package com.mitavo.app.view.recharge.stat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.entity.response.recharge.DepositLimit;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.BindBankCardActivity;
import com.mitavo.app.view.recharge.TestFunds;
import com.mitavo.app.view.user.UserAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
	/**
	 * The card's mobile is set by withCard; the SMS codes for the charge are read back for this
	 * number.
	 */
	private String phone;
	private ChargeActivity a;

	@Before
	public void setUp() {
		TestServer.start();
	}

	private void withCard() {
		phone = TestFunds.user(2, null);
		a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
		// The amount checks read depositLimit, so the test waits until the server's limit has been
		// stored before typing or replacing it.
		TestServer.await(() -> a.depositLimit != null);
	}

	/**
	 * Each call takes the next activity started on the application off Robolectric's queue, so two
	 * calls return two different starts.
	 */
	private Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void emptyAmountWarnsThenAChargeConfirmedBySmsRaisesTheBalance() {
		withCard();
		a.findViewById(R.id.recharge_btn).performClick();
		assertEquals("请输入充值金额", TestAccounts.warning(a));

		((EditText) a.findViewById(R.id.recharge_edit_amount)).setText("100");
		a.findViewById(R.id.recharge_btn).performClick();
		TestServer.await(a::isFinishing);
		Intent sms = next();
		assertEquals(ChargeOrderAdvanceActivity.class.getName(), sms.getComponent().getClassName());

		ChargeOrderAdvanceActivity b = Robolectric.buildActivity(ChargeOrderAdvanceActivity.class, sms).setup().get();
		// After the 60 s countdown a new code can be asked for; it comes with a new order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(b.timeButton.isEnabled());
		b.timeButton.performClick();
		// The resend returns a fresh ticket for the new order. The code fetched next is the one
		// sent with that order, so it must not be read before the ticket arrives.
		TestServer.await(() -> !b.advanceReq.getTicket().isEmpty());
		((EditText) b.findViewById(R.id.orderadvance_edit_code)).setText(TestServer.start().getLastSmsCode(phone));
		b.findViewById(R.id.orderadvance_btn_ok).performClick();
		TestServer.await(() -> b.advanceResponse != null);
		// Idling the main looper runs the work posted once the response is in, and that work is
		// what finishes the screen and starts the result page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		TestServer.await(b::isFinishing);
		Intent result = next();
		assertEquals(ChargeOrderMsgActivity.class.getName(), result.getComponent().getClassName());

		ChargeOrderMsgActivity c = Robolectric.buildActivity(ChargeOrderMsgActivity.class, result).setup().get();
		assertEquals("成功充值 100.00 元", ((TextView) c.findViewById(R.id.chargecheck_txt_title)).getText().toString());
		assertEquals("账户可用余额：100.00 元", ((TextView) c.findViewById(R.id.chargecheck_txt_balance)).getText().toString());
		UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		TextView balance = account.findViewById(R.id.account_txt_balance);
		// The account screen loads its balance from the server, so the test waits for the exact
		// text instead of asserting right after setup.
		TestServer.await(() -> balance.getText().toString().equals("可用余额\n100.00"));
	}

	@Test
	public void amountsAreCheckedAgainstTheDepositLimit() {
		withCard();
		EditText amount = a.findViewById(R.id.recharge_edit_amount);
		// The first deposit is checked against firstMax only (5000 on the server stand-in).
		amount.setText("6000");
		// Setting the text alone brings up the warning, so validation runs on each text change
		// with no button press.
		assertEquals("该卡首次最多可转入5000元", TestAccounts.warning(a));
		DepositLimit later = new DepositLimit();
		later.setOnceMax(3000);
		later.setDailyMax(10000);
		later.setTodayTotal(8000);
		// Replacing the server's limit makes the next checks run against a card that is no longer
		// on its first deposit: 3000 per charge, 10000 a day, 8000 already used today.
		a.depositLimit = later;
		amount.setText("3001");
		assertEquals("该卡本次最多可转入3000元", TestAccounts.warning(a));
		amount.setText("2500");
		// Worked: 2500 is under the 3000 per-charge cap, but 8000 + 2500 exceeds 10000, leaving
		// 10000 − 8000 = 2000, printed as a double.
		assertEquals("该卡单日最多可转入10000元，当前还可转入2000.0元。", TestAccounts.warning(a));
		amount.setText("9.9");
		// 9.9 is under the minimum of 10; "1a" below does not parse as a number and gets a
		// different warning.
		assertEquals("充值金额不能低于10元", TestAccounts.warning(a));
		amount.setText("1a");
		assertEquals("请输入正确的充值金额", TestAccounts.warning(a));
		amount.setText("2000");
		assertTrue(a.validateAmount());
		a.depositLimit = null;
		// With no limit loaded, validateAmount rejects even the 2000 that passed a line earlier.
		assertFalse(a.validateAmount());
	}

	@Test
	public void withoutACardTheChargeScreenGivesWayToBinding() {
		TestFunds.user(1, null);
		a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
		// Setup alone finishes the screen, because the user from user(1, null) has real-name but
		// no bound card.
		assertTrue(a.isFinishing());
		assertEquals(BindBankCardActivity.class.getName(), next().getComponent().getClassName());
	}
}

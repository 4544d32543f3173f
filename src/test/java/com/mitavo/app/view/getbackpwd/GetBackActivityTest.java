/*
 * Runs the password-recovery screens end to end against the local server. A registered, logged-in
 * phone number is first given a real name with a generated id number and a bank card confirmed
 * with the SMS code the server last sent. GetBackActivity, CheckIdNoActivity,
 * CheckBankCardActivity and SetPwdActivity are then built one after another, each from the Intent
 * the previous one started. submit drives a single step and hands back the Intent for the next.
 */
package com.mitavo.app.view.getbackpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardAdvanceReqData;
import com.mitavo.app.entity.request.recharge.BankCardReqData;
import com.mitavo.app.entity.request.recharge.RealNameAuthReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.LoginActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GetBackActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Types into the field, clicks the button and returns the screen the answer opens. */
	private Intent submit(Activity a, int field, String text, int button) {
		((EditText) a.findViewById(field)).setText(text);
		a.findViewById(button).performClick();
		// A step counts as done once its activity is finishing. getNextStartedActivity removes the
		// Intent from Robolectric's queue, so each call returns the next one started, in order.
		TestServer.await(a::isFinishing);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void smsCodeIdNoAndCardLeadToANewPassword() {
		StubServer server = TestServer.start();
		String phone = TestAccounts.newPhone();
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
		UserToken token = TestAccounts.loggedIn(base, phone).getUserToken();
		String idNo = newIdNo();
		RealNameAuthReqData realName = new RealNameAuthReqData();
		realName.setRealName("张三");
		realName.setIdNo(idNo);
		// The id number registered here must be typed again at the id step, so both use the same
		// idNo.
		TestAccounts.call(base, token, realName, SystemDataInterface.REAL_NAME_AUTH_URL);
		BankCardReqData card = new BankCardReqData();
		card.setBankCode("ICBC");
		card.setCardNo("6222020200112233445");
		// The card is bound to the same phone, and the same card number is typed later at the card
		// step, so these values must stay in step with that later call.
		card.setMobile(phone);
		Map<?, ?> bound = JsonUtil.fromJson(TestAccounts.call(base, token, card, SystemDataInterface.BANK_CARD_URL), Map.class);
		BankCardAdvanceReqData confirm = new BankCardAdvanceReqData();
		// Binding answers with a ticket under response. That ticket, together with the SMS code
		// the server recorded for this phone, confirms the binding.
		confirm.setTicket((String) ((Map<?, ?>) bound.get("response")).get("ticket"));
		confirm.setvCode(server.getLastSmsCode(phone));
		TestAccounts.call(base, token, confirm, SystemDataInterface.BANK_CARD_ADVANCE_URL);

		// backActivityName carries a Class object, which Intent stores as a Serializable extra.
		Intent start = new Intent(app, GetBackActivity.class).putExtra("backActivityName", LoginActivity.class);
		GetBackActivity getBack = Robolectric.buildActivity(GetBackActivity.class, start).setup().get();
		((EditText) getBack.findViewById(R.id.getback_edit_phone)).setText(phone);
		// TestAccounts.sms is given the phone and a lambda that clicks the code button and waits
		// for it to disable. Its result is passed to processSmsBody, which must fill the code
		// field with the server's last code for this phone.
		getBack.processSmsBody(TestAccounts.sms(phone, () -> {
			getBack.findViewById(R.id.getback_btn_code).performClick();
			TestServer.await(() -> !getBack.codeButton.isEnabled());
		}));
		String code = ((EditText) getBack.findViewById(R.id.getback_edit_code)).getText().toString();
		assertEquals(server.getLastSmsCode(phone), code);
		Intent next = submit(getBack, R.id.getback_edit_code, code, R.id.getback_btn);
		assertEquals(CheckIdNoActivity.class.getName(), next.getComponent().getClassName());

		next = submit(Robolectric.buildActivity(CheckIdNoActivity.class, next).setup().get(), R.id.checkidno_edit_idno, idNo, R.id.checkidno_btn);
		assertEquals(CheckBankCardActivity.class.getName(), next.getComponent().getClassName());

		// Back to the id step keeps what that screen needs.
		Robolectric.buildActivity(CheckBankCardActivity.class, next).setup().get().onBackPressed();
		Intent back = shadowOf(app).getNextStartedActivity();
		assertEquals(CheckIdNoActivity.class.getName(), back.getComponent().getClassName());
		assertNotNull(back.getSerializableExtra("vCodeUser"));

		// A fresh card screen is built from the same Intent, because the first one was left by the
		// back press.
		next = submit(Robolectric.buildActivity(CheckBankCardActivity.class, next).setup().get(), R.id.checkcard_edit_card, "6222020200112233445", R.id.checkcard_btn);
		assertEquals(SetPwdActivity.class.getName(), next.getComponent().getClassName());

		SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, next).setup().get();
		((EditText) setPwd.findViewById(R.id.set_edit_pwd)).setText("newpass1");
		setPwd.findViewById(R.id.set_btn).performClick();
		// The dialog follows an asynchronous answer, so the wait checks both that a dialog exists
		// and that the latest one has the confirm button.
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_confirm) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.u_dialog_confirm).performClick();
		// Confirming must open LoginActivity and leave the screen holding no user token.
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(setPwd.getUserToken());
	}

	/** A random valid 18-digit id number (date and check digit). */
	private static String newIdNo() {
		Random r = new Random();
		// The head is 17 digits: a fixed six-digit prefix, a year from 1990 to 1999, a month from
		// 1 to 12, a day from 1 to 28 so that every month accepts it, and three random digits.
		String head = String.format("110101199%d%02d%02d%03d", r.nextInt(10), 1 + r.nextInt(12), 1 + r.nextInt(28), r.nextInt(1000));
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (head.charAt(i) - '0') * weights[i];
		}
		// Each digit is multiplied by its position's weight, and the sum modulo 11 picks the check
		// character from the string, so a remainder of 0 gives 1 and a remainder of 2 gives X.
		return head + "10X98765432".charAt(sum % 11);
	}
}

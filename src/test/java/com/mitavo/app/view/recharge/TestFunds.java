package com.mitavo.app.view.recharge;

import android.app.Dialog;

import com.mitavo.app.R;
import com.mitavo.app.TestServer;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardAdvanceReqData;
import com.mitavo.app.entity.request.recharge.BankCardReqData;
import com.mitavo.app.entity.request.recharge.ChargeAdvanceReqData;
import com.mitavo.app.entity.request.recharge.RealNameAuthReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.recharge.BankCardResponse;
import com.mitavo.app.entity.response.recharge.ChargeResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Random;

/**
 * Test helper for the recharge screens: a logged-in user on the server stand-in, taken through
 * real-name, card binding and a charge as far as a test needs, with the session refreshed after.
 */
public final class TestFunds {
	public static final String CARD_NO = "6222020200112233445";

	private TestFunds() {
	}

	/** A fresh 18-digit id number with a valid check digit. */
	public static String newIdNo() {
		String body = "110105" + LocalDate.of(1970, 1, 1).plusDays(new Random().nextInt(12000)).toString().replace("-", "")
				+ String.format("%03d", new Random().nextInt(1000));
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (body.charAt(i) - '0') * w[i];
		}
		return body + "10X98765432".charAt(sum % 11);
	}

	/** Logs a new user in; steps: 1 real name, 2 also a bound card (mobile = phone), 3 also money charged. */
	public static String user(int steps, String money) {
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
		String phone = TestAccounts.newPhone();
		UserToken token = TestAccounts.loggedIn(a, phone).getUserToken();
		if (steps >= 1) {
			RealNameAuthReqData r = new RealNameAuthReqData();
			r.setRealName("张三");
			r.setIdNo(newIdNo());
			TestAccounts.call(a, token, r, SystemDataInterface.REAL_NAME_AUTH_URL);
		}
		if (steps >= 2) {
			BankCardReqData card = new BankCardReqData();
			card.setBankCode("ICBC");
			card.setCardNo(CARD_NO);
			card.setMobile(phone);
			BankCardAdvanceReqData adv = new BankCardAdvanceReqData();
			adv.setTicket(JsonUtil.<BankCardResponse>fromJson(TestAccounts.call(a, token, card, SystemDataInterface.BANK_CARD_URL),
					BankCardResponse.class).getResponse().getTicket());
			adv.setvCode(TestServer.start().getLastSmsCode(phone));
			TestAccounts.call(a, token, adv, SystemDataInterface.BANK_CARD_ADVANCE_URL);
			refresh(a);
		}
		if (steps >= 3) {
			charge(a, phone, money);
		}
		refresh(a);
		return phone;
	}

	/** A charge of money yuan from the logged-in user's bound card, confirmed with its SMS code. */
	public static void charge(BaseActivity a, String phone, String money) {
		BankCardAdvanceReqData.ChargeReqData charge = new BankCardAdvanceReqData.ChargeReqData();
		charge.setAmount(money);
		charge.setBankCardId(Integer.parseInt(a.getCurrentUser().getBankCard().getCardId()));
		ChargeResponse c = JsonUtil.fromJson(TestAccounts.call(a, a.getUserToken(), charge, SystemDataInterface.CHARGE_URL),
				ChargeResponse.class);
		ChargeAdvanceReqData adv = new ChargeAdvanceReqData();
		adv.setTicket(c.getResponse().getTicket());
		adv.setOrderId((int) c.getResponse().getOrderId());
		adv.setvCode(TestServer.start().getLastSmsCode(phone));
		TestAccounts.call(a, a.getUserToken(), adv, SystemDataInterface.CHARGE_ADVANCE_URL);
	}

	/** Waits for a message dialog (DialogBuilder's, not the loading one) and returns it. */
	public static Dialog awaitDialog() {
		TestServer.await(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.u_dialog_msg) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Reloads the profile into the saved session. */
	public static void refresh(BaseActivity a) {
		final boolean[] done = new boolean[1];
		a.loadUserProfile(new ResultCallback() {
			public void onSuccess(String result) {
				done[0] = true;
			}

			public void onFailure(String message) {
				throw new AssertionError(message);
			}
		});
		TestServer.await(() -> done[0]);
	}
}

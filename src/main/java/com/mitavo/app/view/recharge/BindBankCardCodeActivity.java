/*
 * Second step of card binding. The user enters the code for a ticket passed in from the previous
 * screen, and the code and ticket are posted to BANK_CARD_ADVANCE_URL, with
 * BankCardAdvanceCallback handling the reply. A 60-second countdown, posted on handler as
 * ResendCountdown, keeps the resend button disabled while it runs. Resending posts the saved
 * BankCardReqData to BANK_CARD_URL again, and BindTicketCallback handles that reply.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardAdvanceReqData;
import com.mitavo.app.entity.request.recharge.BankCardReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

public class BindBankCardCodeActivity extends BaseRechargeActivity implements View.OnClickListener {
	Button resendButton;
	private EditText codeEdit;
	private Button submitButton;
	/**
	 * Created once per screen. It gets the ticket in onCreate and the typed code on every submit.
	 */
	BankCardAdvanceReqData advanceReqData = new BankCardAdvanceReqData();
	private BankCardReqData bankCardReqData;
	/**
	 * Seconds left on the countdown. startCountdown resets it to 60, and ResendCountdown reads it.
	 */
	int countdownSeconds = 60;
	Handler handler = new Handler();
	Runnable countdownRunnable = new ResendCountdown(this);

	/**
	 * Removes any pending tick before re-enabling the button, so a queued runnable cannot keep the
	 * countdown going after a reset.
	 */
	final void resetCountdown() {
		handler.removeCallbacks(countdownRunnable);
		resendButton.setEnabled(true);
		resendButton.setText("获取");
	}

	/**
	 * The first tick is posted one second after the call. The button stays disabled until
	 * resetCountdown enables it again.
	 */
	final void startCountdown() {
		countdownSeconds = 60;
		handler.postDelayed(countdownRunnable, 1000L);
		resendButton.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge_bind_bank_code", R.layout.recharge_bind_bank_code));
		super.setTitleWithLeftButton("输入验证码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		Bundle data = getIntent().getExtras();
		advanceReqData.setTicket(data.getString("ticket"));
		// The original bind request is kept so that a resend can repeat it unchanged.
		bankCardReqData = (BankCardReqData) getIntent().getExtras().getSerializable("bankCardReqData");
		// The countdown starts as soon as the screen opens, so the resend button begins disabled.
		startCountdown();
	}

	private void initViews() {
		resendButton = (Button) findViewById(ResourceHelper.getIdId(this, "bindcode_btn_time", R.id.bindcode_btn_time));
		resendButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "bindcode_edit_code", R.id.bindcode_edit_code));
		submitButton = (Button) findViewById(ResourceHelper.getIdId(this, "bindcode_btn_code", R.id.bindcode_btn_code));
		submitButton.setOnClickListener(this);
	}

	/**
	 * A blank code only shows a prompt. Otherwise the countdown is stopped before posting, so the
	 * resend button is enabled again while the request runs.
	 */
	private void submitAdvanceCode() {
		String code = codeEdit.getText().toString();
		if (StringUtils.isBlank(code, true)) {
			showWarning("请输入验证码");
		} else {
			advanceReqData.setvCode(code);
			hideKeyboard();
			resetCountdown();
			UserToken token = super.getUserSession().getUserToken();
			getRequester().post(token, advanceReqData, SystemDataInterface.BANK_CARD_ADVANCE_URL, new BankCardAdvanceCallback(this), true, "");
		}
	}

	/**
	 * Clears the typed code and stops the countdown before repeating the bind request. The
	 * countdown is not restarted here.
	 */
	private void resendBankCard() {
		resetCountdown();
		hideKeyboard();
		this.codeEdit.setText("");
		UserToken token = super.getUserSession().getUserToken();
		getRequester().post(token, this.bankCardReqData, SystemDataInterface.BANK_CARD_URL, new BindTicketCallback(this), true, "");
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == resendButton.getId()) {
			AnalyticsHelper.onEvent(this, "BankCardAgain");
			resendBankCard();
		} else if (v.getId() == submitButton.getId()) {
			AnalyticsHelper.onEvent(this, "BankCardAdvance");
			submitAdvanceCode();
		}
	}

	@Override
	public void processSmsBody(String body) {

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	/**
	 * Dialog button listener tied to a BankCardAdvanceCallback. After dismissing, it asks that
	 * callback's activity to refresh user info and passes itself to a new FinishActivityCallback.
	 */
	static class BindSuccessListener implements DialogInterface.OnClickListener {
		final BankCardAdvanceCallback owner;

		BindSuccessListener(BankCardAdvanceCallback callback) {
			owner = callback;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			owner.activity.loadUserProfile(new FinishActivityCallback(this));
		}
	}
}

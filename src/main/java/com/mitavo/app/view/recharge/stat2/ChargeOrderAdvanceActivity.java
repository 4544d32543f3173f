/*
 * Screen where the user enters the SMS verification code for a pending charge order, after which
 * the app confirms the order and polls its state. initData reads the order ticket and the original
 * charge request from the intent and starts a 60-second countdown that keeps the resend button
 * disabled. submitCode posts the code with ChargeAdvanceCallback, which on success starts
 * pollTask; each run queries the order state through ChargeStateCallback, and pollCount limits
 * that to three queries per submit. The callback and task classes share state through the
 * package-visible fields, and onDestroy removes both handler tasks.
 */
package com.mitavo.app.view.recharge.stat2;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardAdvanceReqData;
import com.mitavo.app.entity.request.recharge.ChargeAdvanceReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.recharge.ChargeAdvanceResponse;
import com.mitavo.app.ui.dialog.LoadingDialog;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseSmsActivity;

public class ChargeOrderAdvanceActivity extends BaseSmsActivity implements View.OnClickListener {

	/**
	 * Holds the ticket, the order id and, after a submit, the entered code; resendCode empties the
	 * ticket and order id, and submitCode refuses to post while the ticket is empty.
	 */
	ChargeAdvanceReqData advanceReq = null;
	private BankCardAdvanceReqData.ChargeReqData chargeReq = null;
	/**
	 * Set only by ChargeAdvanceCallback; OrderPollTask dereferences it, so pollTask must not run
	 * before a confirmation reply has been stored.
	 */
	ChargeAdvanceResponse advanceResponse;

	Button okButton;
	Button timeButton;
	private EditText codeEdit; // 用户输入的验证码
	private TextView msgText;
	private TextView msgText2;

	/**
	 * Countdown seconds; startCountdown resets it to 60 each time before scheduling countdownTask
	 * one second later.
	 */
	int countdown = 60;
	Handler countdownHandler = new Handler();
	/**
	 * Created anew on every submit and dismissed by the callbacks, so it stays null until the
	 * first submitCode.
	 */
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge2_order_advance", R.layout.recharge2_order_advance));
		super.setTitleWithLeftButton("短信验证",
				ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		initData();
		initCallbacks();
	}

	private void initViews() {
		okButton = (Button) findViewById(ResourceHelper.getIdId(this, "orderadvance_btn_ok", R.id.orderadvance_btn_ok));
		okButton.setOnClickListener(this);
		timeButton = (Button) findViewById(ResourceHelper.getIdId(this, "orderadvance_btn_time", R.id.orderadvance_btn_time));
		timeButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "orderadvance_edit_code", R.id.orderadvance_edit_code));
		msgText = (TextView) findViewById(ResourceHelper.getIdId(this, "orderadvance_txt_msg", R.id.orderadvance_txt_msg));
		msgText2 = (TextView) findViewById(ResourceHelper.getIdId(this,"orderadvance_txt_msg2",R.id.orderadvance_txt_msg2));

	}

	private void initData() {
		User user = getCurrentUser();
		advanceReq = (ChargeAdvanceReqData) getIntent().getExtras()
				.getSerializable("advance");
		chargeReq = (BankCardAdvanceReqData.ChargeReqData) getIntent().getExtras().getSerializable(
				"chareReq");
		String mobile;
		if (user != null) {
			mobile = user.getBankCard().getMobile();
			if (!StringUtils.isEmpty(mobile, true)) {
				// Keeps the first three and last three characters, e.g. 13800001234 becomes 138
				// ***** 234; a number shorter than three characters throws
				// StringIndexOutOfBoundsException.
				mobile = mobile.substring(0, 3) + " ***** "
						+ mobile.substring(mobile.length() - 3);
				msgText.setText(Html.fromHtml("已向手机 " + mobile + " 发送验证短信"));
			}
		}

		msgText2.setText(Html.fromHtml("短信由 <font color='black'>新浪支付</font> 发送，请注意查收"));

		// The resend button stays disabled until the countdown ends or resetCountdownButton runs.
		startCountdown();
	}

	private void initCallbacks() {
	}

	/**
	 * Remaining state queries for the current submit. It is reset to 3 on each submit and
	 * decremented by ChargeStateCallback on every reply, giving three queries about 3000 ms apart.
	 */
	int pollCount = 3;
	Handler pollHandler = new Handler();

	private void submitCode() {
		hideWarning();
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code, true)) {
			showWarning("请输入短信验证码");
		} else if (StringUtils.isEmpty(advanceReq.getTicket())) {
			showWarning("请重新获取验证码");
		} else {
			// 取消倒计时
			resetCountdownButton();
			okButton.setEnabled(false);

			advanceReq.setvCode(code);
			pollCount = 3;
			UserToken token = super.getUserSession().getToken();
			loadingDialog = LoadingDialog
					.createLoadingDialog(this, "充值确认中...");
			loadingDialog.show();
			getRequester().post(token, advanceReq,
					SystemDataInterface.CHARGE_ADVANCE_URL,
					new ChargeAdvanceCallback(this), false, null);
		}
	}

	Runnable pollTask = new OrderPollTask(this);

	/**
	 * Puts the order id in place of the literal text orderId in the URL template, e.g. id 42
	 * yields 42 there; replaceAll treats that text as a regex and the id as a replacement string.
	 */
	final void queryOrderState(String orderId) {
		String url = SystemDataInterface.CHARGE_STATE_URL.replaceAll(
				"orderId", orderId);
		UserToken token = getUserSession().getToken();
		// This user supplies the available balance shown in ChargeStateCallback's dialogs.
		User user = getCurrentUser();
		getRequester().get(token, null, url,
				new ChargeStateCallback(this, user), false, null);
	}

	final void resetCountdownButton() {
		countdownHandler.removeCallbacks(countdownTask);
		timeButton.setEnabled(true);
		timeButton.setText("获取");
	}

	private void startCountdown() {
		countdown = 60;
		countdownHandler.postDelayed(countdownTask, 1000);
		timeButton.setEnabled(false);
	}

	Runnable countdownTask = new ChargeOrderCountdown(this);

	/**
	 * Restarts the countdown and re-posts the original charge request with ChargeCallback2.
	 * Clearing the ticket and order id keeps submitCode from resending the old ones in the
	 * meantime.
	 */
	private void resendCode() {
		startCountdown();
		hideWarning();
		// Re-enabled in case an earlier submit left it disabled.
		okButton.setEnabled(true);
		codeEdit.setText("");
		advanceReq.setTicket("");
		advanceReq.setOrderId(0);

		UserToken token = getUserSession().getToken();
		getRequester().post(token, chargeReq,
				SystemDataInterface.CHARGE_URL, new ChargeCallback2(this), true, ""
						);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == timeButton.getId()) {
			AnalyticsHelper.onEvent(this, "ChargeAgain");
			resendCode();
		} else if (v.getId() == okButton.getId()) {
			AnalyticsHelper.onEvent(this, "ChargeAdvance");
			submitCode();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing both queued runnables keeps them from touching this activity after it is
		// destroyed.
		countdownHandler.removeCallbacks(countdownTask);
		pollHandler.removeCallbacks(pollTask);
		super.onDestroy();
	}
}

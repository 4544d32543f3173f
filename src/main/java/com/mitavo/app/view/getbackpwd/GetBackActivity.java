/*
 * First password-recovery screen: takes a phone number and an SMS verification code and asks the
 * server which user they belong to. requestCode posts a VCodeReqData, and SendCodeCallback stores
 * the returned vCodeId and starts CountdownRunnable on the shared handler. submitNext posts the
 * filled GetBackPwdReqData, and VCodeCallback chooses the next screen. collectInput copies the
 * fields into the shared request before either path runs. Incoming SMS text can fill the code
 * field through processSmsBody.
 */
package com.mitavo.app.view.getbackpwd;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.getbackpwd.GetBackPwdReqData;
import com.mitavo.app.entity.request.login.VCodeReqData;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseSmsActivity;

public class GetBackActivity extends BaseSmsActivity implements View.OnClickListener {

	private Button nextButton;
	Button codeButton;

	private EditText phoneEdit;
	private EditText codeEdit;

	/**
	 * Created lazily by collectInput and then reused, so the vCodeId stored by SendCodeCallback is
	 * still there when submitNext sends the request.
	 */
	GetBackPwdReqData request;

	/**
	 * Seconds left before the code button comes back; SendCodeCallback sets it to 60 each time a
	 * code is sent.
	 */
	int countdown = 60;
	Handler handler = new Handler();
	Runnable countdownRunnable = new CountdownRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "getbackpwd", R.layout.getbackpwd));
		super.setTitleWithLeftButton("找回密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initViews();

		SpacingFormatter.addSpacingWatcher(phoneEdit);
	}

	private void initViews() {
		codeButton = (Button) findViewById(ResourceHelper.getIdId(this, "getback_btn_code", R.id.getback_btn_code));
		codeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(ResourceHelper.getIdId(this, "getback_btn", R.id.getback_btn));
		nextButton.setOnClickListener(this);

		phoneEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "getback_edit_phone", R.id.getback_edit_phone));
		codeEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "getback_edit_code", R.id.getback_edit_code));
	}

	@Override
	public void processSmsBody(String smsBody) {
		try {
			// Only messages containing a fixed marker text are parsed. The code is the second
			// piece after splitting on full-width colons, cut at its first full-width comma:
			// "...：123456，..." yields "123456". Any exception raised while parsing is logged, not
			// rethrown.
			if (smsBody.indexOf("示例理财") != -1) {
				String[] colonParts = smsBody.split("：");
				if (colonParts.length > 0) {
					String[] commaParts = colonParts[1].split("，");
					if (commaParts.length > 0) {
						codeEdit.setText(commaParts[0]);
						// Filling in the code also stops the countdown and re-enables the button.
						resetCodeButton();
					}
				}
			}
		} catch (Exception e) {
			if (!StringUtils.isEmpty(e.getMessage())) {
				LogUtils.e(e.getMessage());
			}
		}
	}

	@Override
	protected void onBackClick(View backButton) {
		super.onBackClick(backButton);
		AnalyticsHelper.onEvent(this, "GetBackPwdBack");
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == nextButton.getId()) {
			AnalyticsHelper.onEvent(this, "GetBackPwdNext");
			submitNext();
		} else if (view.getId() == codeButton.getId()) {
			AnalyticsHelper.onEvent(this, "GetBackPwdCode");
			requestCode();
		}

	}

	/**
	 * Cancels any pending countdown tick and restores the button. It is called when the countdown
	 * ends, when an SMS code arrives and before submitting.
	 */
	final void resetCodeButton() {
		handler.removeCallbacks(countdownRunnable);
		codeButton.setEnabled(true);
		codeButton.setText("获取");
	}

	private void submitNext() {
		collectInput();
		if (!checkMobile()) {
			return;
		} else if (request.getvCodeId() == 0 || StringUtils.isEmpty("" + request.getvCode(), true)) {
			super.showWarning("请输入验证码");
			return;
		}

		resetCodeButton();

		getRequester().post(getUserToken(), request, SystemDataInterface.VCODE_USER_URL, new VCodeCallback(this), true, "");
	}

	private boolean checkMobile() {

		String mobile = request.getMobile();
		if (StringUtils.isEmpty(mobile, true)) {
			super.showWarning("请输入手机号");
			return false;
		} else if (!CodecUtil.isPhoneNumber(mobile)) {
			super.showWarning("请输入正确的手机号");
			return false;
		} else
			return true;
	}

	private void requestCode() {
		collectInput();

		hideWarning();

		if (!checkMobile()) {
			return;
		}
		codeEdit.setText("");
		super.hideWarning();

		VCodeReqData data = new VCodeReqData();
		data.setBizType(2);
		data.setMobile(request.getMobile());
		// Sent without a user token, unlike the other requests in this flow, with the business
		// type fixed at 2.
		getRequester().post(null, data, SystemDataInterface.VCODE_URL, new SendCodeCallback(this), true, "");
	}

	private void collectInput() {
		if (request == null) {
			request = new GetBackPwdReqData();
		}

		String phoneText = phoneEdit.getText().toString();
		String codeText = codeEdit.getText().toString();

		request.setMobile(phoneText.replaceAll(" ", ""));
		request.setvCode(codeText);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending tick keeps CountdownRunnable from touching the button after the
		// activity is destroyed.
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}
}

/*
 * Shows the main login screen for a phone number and password. onCreate registers the SMS receiver
 * from BaseSmsActivity, binds the fields and three buttons, and pre-fills the phone from the
 * login_name preferences. login strips spaces from the phone, checks both fields, and posts them
 * to the token endpoint with a LoginCallback that holds the same values. The other buttons open
 * password recovery or registration, and each is passed LoginActivity as backActivityName.
 */
package com.mitavo.app.view.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.login.LoginReqData;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseSmsActivity;
import com.mitavo.app.view.getbackpwd.GetBackActivity;

import java.io.Serializable;

/**
 * 登录画面
 */
public class LoginActivity extends BaseSmsActivity implements View.OnClickListener {
	// UI references.
	private Button registerButton;
	private Button loginButton;
	private Button forgetButton;
	private EditText phoneEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login_quzi", R.layout.login_quzi));
		super.registerSmsReceiver();
		super.setTitleOnly("登录");//登录

		phoneEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "login_edit_phone", R.id.login_edit_phone));
		passwordEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "login_edit_pwd", R.id.login_edit_pwd));

		forgetButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login_btn_forget", R.id.login_btn_forget));
		registerButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login_btn_register", R.id.login_btn_register));
		loginButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login_btn", R.id.login_btn));

		forgetButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		SpacingFormatter.addSpacingWatcher(phoneEdit);
		SharedPreferences sharedPreferences = getSharedPreferences("login_name", Context.MODE_PRIVATE);
		// The value is read under the key login_name from the preferences file of the same name.
		// When nothing is stored, the field is set to an empty string.
		phoneEdit.setText(sharedPreferences.getString("login_name", ""));
	}

	/**
	 * 验证输入
	 */
	private boolean checkInput(String phone, String password) {
		boolean ok = false;
		// The phone is checked before the password, and only the first failure is shown, with the
		// field's hint as the warning. A phone of only spaces counts as empty.
		if (StringUtils.isEmpty(phone.replaceAll(" ", ""), true)) {
			super.showWarning(phoneEdit.getHint().toString());
		} else if (StringUtils.isEmpty(password, true)) {
			super.showWarning(passwordEdit.getHint().toString());
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * 点击登录按钮
	 */
	private void login() {
		final String phone = phoneEdit.getText().toString().replaceAll(" ", "");
		final String password = passwordEdit.getText().toString();

		// The old warning is hidden first, so a valid entry leaves no earlier message on screen.
		hideWarning();
		if (checkInput(phone, password)) {
			LoginReqData data = new LoginReqData();
			data.setLoginName(phone);
			data.setPassword(password);
			super.getRequester().post(null, data, SystemDataInterface.TOKEN_URL,
					new LoginCallback(this, phone, password), true, "登录中...");
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch resolves its id with the same name and fallback used in onCreate.
		if (v.getId() == ResourceHelper.getIdId(this, "login_btn_forget", R.id.login_btn_forget)) {
			AnalyticsHelper.onEvent(LoginActivity.this, "ForgetPwd");// 忘记密码
			next(GetBackActivity.class, new String[] { "backActivityName" },
					new Serializable[] { LoginActivity.class }, true);
		} else if (v.getId() == ResourceHelper.getIdId(this, "login_btn_register", R.id.login_btn_register)) {
			AnalyticsHelper.onEvent(LoginActivity.this, "PhoneRegister");// 手机号注册
			next(RegisterActivity.class, new String[] { "backActivityName" },
					new Serializable[] { LoginActivity.class }, true);
		} else if (v.getId() == ResourceHelper.getIdId(this, "login_btn", R.id.login_btn)) {
			login();
		}
	}

	@Override
	public void onBackPressed() {
		// Back only closes this screen and opens no other.
		this.finish();
	}
}

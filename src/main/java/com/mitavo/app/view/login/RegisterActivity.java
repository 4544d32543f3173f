/*
 * Runs phone registration from a form with nickname, phone, SMS code, password and an agreement
 * box. collectFormData copies the fields into one RegisterReqData, which both sendVerifyCode and
 * register then read. Asking for a code posts the phone to the verification endpoint. An incoming
 * SMS passed to processSmsBody can fill in the code and reset the countdown. register checks the
 * fields in a fixed order, adds the channel from the manifest meta-data, and posts the request
 * with a RegisterCallback.
 */
package com.mitavo.app.view.login;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.login.RegisterReqData;
import com.mitavo.app.entity.request.login.VCodeReqData;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseSmsActivity;
import com.mitavo.app.view.user.HtmlActivity;

/**
 * 手机注册画面
 */
public class RegisterActivity extends BaseSmsActivity implements View.OnClickListener {
	// UI references.
	private EditText nicknameEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private CheckBox agreeCheckBox;
	Button codeButton;
	private Button registerButton;
	private Button agreementButton;
	/**
	 * Created by collectFormData on first use and reused after that. RegisterSuccessListener later
	 * reads its phone and password to log the new user in.
	 */
	RegisterReqData request = null;
	int countdown = 60;
	Handler handler = new Handler();
	/**
	 * Built with this activity. resetCountdown removes it from handler, which cancels any run
	 * still pending.
	 */
	Runnable countdownTask = new RegisterCountdownTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login_register", R.layout.login_register));
		super.setTitleWithLeftButton("注册", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initViews();
		SpacingFormatter.addSpacingWatcher(phoneEdit);
	}

	/**
	 * 初始化画面控件。
	 */
	private void initViews() {
		nicknameEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "register_edit_n", R.id.register_edit_n));
		phoneEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "register_edit_phone", R.id.register_edit_phone));
		codeEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "register_edit_code", R.id.register_edit_code));
		passwordEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "register_edit_pwd", R.id.register_edit_pwd));
		agreeCheckBox = (CheckBox) findViewById(ResourceHelper
				.getIdId(this, "register_cbx_agree", R.id.register_cbx_agree));

		codeButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "register_btn_code", R.id.register_btn_code));
		codeButton.setOnClickListener(this);
		registerButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "register_btn", R.id.register_btn));
		registerButton.setOnClickListener(this);
		agreementButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "register_btn_msg", R.id.register_btn_msg));
		agreementButton.setOnClickListener(this);
	}

	@Override
	public void processSmsBody(String body) {
		try {
			// Only a message that contains the marker text is read. The code is the text between
			// the first full-width colon and the next full-width comma, so "...：482913，..." gives
			// 482913. A body with no full-width colon throws inside the try, where the error is
			// caught and logged and the field is left unchanged.
			if (body.indexOf("示例理财") != -1) {
				String[] colonParts = body.split("：");
				if (colonParts.length > 0) {
					String[] commaParts = colonParts[1].split("，");
					if (commaParts.length > 0) {
						codeEdit.setText(commaParts[0]);
						// Once the code is filled in, the countdown is cancelled and the button is
						// usable again.
						resetCountdown();
					}
				}
			}
		} catch (Exception e) {
			LogUtils.i(e.getMessage());
		}

	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode() {
		collectFormData();
		String phone = request.getLoginName().replaceAll(" ", "");
		if (StringUtils.isEmpty(phone, true)) {//请输入手机号
			super.showWarning("请输入手机号");
		} else if (!CodecUtil.isPhoneNumber(phone)) {//请输入正确的手机号
			super.showWarning("请输入正确的手机号");
		} else {
			super.hideWarning();
			VCodeReqData data = new VCodeReqData();
			data.setBizType(1);
			data.setMobile(phone);
			super.getRequester().post(null, data, SystemDataInterface.VCODE_URL, new RegisterVCodeCallback(this),
					true, "");
		}
	}

	/**
	 * 重置验证码倒计时信息。
	 */
	final void resetCountdown() {
		handler.removeCallbacks(countdownTask);
		codeButton.setEnabled(true);
		codeButton.setText("获取");//获取
	}

	/**
	 * 验证输入项并提交注册。
	 */
	private void register() {
		// Checks run in this order, and only the first failure is shown: nickname empty, phone
		// empty, nickname length, code, password empty, password length, agreement. The nickname
		// must be 2 to 10 characters after trimming, so " ab " passes and "a" fails.
		collectFormData();
		if (StringUtils.isEmpty(request.getNickName(), true)) {//请输入昵称
			showWarning("请输入昵称");
		} else if (StringUtils.isEmpty(request.getLoginName(), true)) {//请输入手机号
			showWarning("请输入手机号");
		}  
		else if(!(request.getNickName().trim().length()>=2 && request.getNickName().trim().length()<=10)){
			//检验昵称的  长度  2-10位字符
			showWarning("昵称长度为2-10个字符");
		}else if (StringUtils.isEmpty(request.getvCode(), true)) { //请输入验证码
			showWarning("请输入验证码");
		}  else if (StringUtils.isEmpty(request.getPassword(), true)) {
			showWarning("请输入登陆密码");
		}else if(request.getPassword().trim().length()<6){//登陆密码长度为6位及以上字符
			AnalyticsHelper.onEvent(RegisterActivity.this, "LoginPwdError");// 登陆密码错误提示
			showWarning("登陆密码长度为6位及以上字符");
		} 
		else if (!agreeCheckBox.isChecked()) {
			showWarning("请阅读并同意示例理财注册协议");
		} 
		else {
			
			try {
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
						getPackageName(), PackageManager.GET_META_DATA);
				// The channel is read from the manifest meta-data key UMENG_CHANNEL. If that
				// lookup fails, the error is logged when it has a message, and the request is
				// still posted with whatever channel it already held.
				request.setChannel(appInfo.metaData.getString("UMENG_CHANNEL"));
			} catch (Exception e) {
				if(!StringUtils.isEmpty(e.getMessage(), true)){
					LogUtils.e(e.getMessage());
				}
			} 
			
			super.getRequester().post(null, request, SystemDataInterface.USER_URL, new RegisterCallback(this), true,
					"注册中...");
		}
	}

	/**
	 * 收集表单的数据填充到请求对象。
	 */
	private void collectFormData() {
		// Each call overwrites all four fields from the current form. Spaces are removed from the
		// phone only, and the nickname and password are stored as typed.
		if (request == null) {
			request = new RegisterReqData();
		}
		String nickName = nicknameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		phone = phone.replaceAll(" ", "");

		request.setPassword(password);
		request.setNickName(nickName);
		request.setLoginName(phone);
		request.setvCode(code);
	}

	@Override
	public void onClick(View v) {
		// The ids are resolved with the same names and fallbacks as in initViews, so each branch
		// matches one bound button.
		int codeButtonId = ResourceHelper.getIdId(this, "register_btn_code", R.id.register_btn_code);
		int registerButtonId = ResourceHelper.getIdId(this, "register_btn", R.id.register_btn);
		int agreementButtonId = ResourceHelper.getIdId(this, "register_btn_msg", R.id.register_btn_msg);
		if (v.getId() == agreementButtonId) {
			next(HtmlActivity.class, new String[] { "name", "type" }, new String[] { "注册协议", "5" }, false);
		} else if (v.getId() == registerButtonId) {
			AnalyticsHelper.onEvent(RegisterActivity.this, "Register");// 注册
			register();
		} else if (v.getId() == codeButtonId) {
			AnalyticsHelper.onEvent(RegisterActivity.this, "RegisterCode");// 注册获取验证码
			sendVerifyCode();
		}

	}
}

/*
 * Asks the signed-in user for the login password before a gesture reset. verifyPassword posts the
 * current user's mobile and the typed password to the token endpoint. ResetGestureCallback
 * receives this activity along with both values.
 */
package com.mitavo.app.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.login.LoginReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

/**
 * 输入登录密码
 */
public class ResetGestureActivity extends BaseActivity implements View.OnClickListener {
	// UI references.
	private EditText passwordEdit;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login_reset_gesture", R.layout.login_reset_gesture));
		super.setTitleWithLeftButton("重置手势密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initViews();
	}

	/**
	 * 初始化画面控件。
	 */
	private void initViews() {
		passwordEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "resetgesture_edit_pwd", R.id.resetgesture_edit_pwd));
		nextButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "resetgesture_btn_next", R.id.resetgesture_btn_next));
		nextButton.setOnClickListener(this);
	}

	/**
	 * 用当前用户的手机号验证录入的登录密码。
	 */
	private void verifyPassword() {
		String password = passwordEdit.getText().toString();// 录入登录密码
		// When the password is empty, the field's hint becomes the warning and no request is sent.
		if (StringUtils.isEmpty(password, true)) {
			showWarning(passwordEdit.getHint().toString());
		} else {
			hideWarning();
			// 验证密码与手机号
			User user = super.getCurrentUser();
			// With no current user, nothing is sent and no message is shown, because the warning
			// was already hidden above.
			if(user != null){
				String mobile = user.getMobile();
				
				LoginReqData data = new LoginReqData();
				data.setLoginName(mobile);
				data.setPassword(password);
				super.getRequester().post(null, data, SystemDataInterface.TOKEN_URL,
						new ResetGestureCallback(this, mobile, password), true, "");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only nextButton uses this listener, so every click records the event and runs the check.
		AnalyticsHelper.onEvent(ResetGestureActivity.this, "ResetGesturePwd");// 重置手势密码
		verifyPassword();
	}
}

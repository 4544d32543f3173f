/*
 * Screen for changing the login password. It reads the current and new passwords, checks them when
 * the next button is pressed, and then posts a ResetPwdReqData with both trimmed values and the
 * user token to SystemDataInterface.PASSWORD_URL. ResetPwdCallback handles the reply.
 */
package com.mitavo.app.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.login.ResetPwdReqData;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

/**
 * 重置密码
 * 
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Current-password input. Its hint text is also used as the warning when it is left blank.
	 */
	private EditText etPwd;
	private EditText etNewPwd;
	private Button btnNext;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login_reset_pwd", R.layout.login_reset_pwd));
		super.setTitleWithLeftButton("重置登录密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		etPwd = (EditText)this.findViewById(ResourceHelper.getIdId(this, "resetpwd_edit_pwd", R.id.resetpwd_edit_pwd));
		etNewPwd = (EditText)this.findViewById(ResourceHelper.getIdId(this, "resetpwd_edit_newpwd", R.id.resetpwd_edit_newpwd));
		btnNext = (Button)this.findViewById(ResourceHelper.getIdId(this, "resetpwd_btn_next", R.id.resetpwd_btn_next));
		// btnNext is the only view given this listener, so onClick does not check which view was
		// clicked.
		btnNext.setOnClickListener(this);
	}
	
	/**
	 * 请求重置登录密码
	 */
	private void resetPassword(){
		String pwd = etPwd.getText().toString();
		String newPwd = etNewPwd.getText().toString();
		// Length is checked first, on the trimmed value. So a new password of only spaces, e.g. "
		// " with trimmed length 0, is reported as too short rather than as empty.
		if( newPwd.trim().length() < 6 ) {
			AnalyticsHelper.onEvent(this, "LoginPwdError");
			showWarning("登陆密码长度为6位及以上字符");
		}
		else if(StringUtils.isBlank(pwd, true)){
			showWarning(etPwd.getHint().toString());
		}
		else if(StringUtils.isBlank(newPwd, true)){
			showWarning(etNewPwd.getHint().toString());
		}
		else{
			hideWarning();
			ResetPwdReqData request = new ResetPwdReqData();
			// Both passwords are sent trimmed, so spaces at either end of the input are not sent.
			request.setNewPassword(newPwd.trim());
			request.setOldPassword(pwd.trim());
			getRequester().post(getUserToken(), request, SystemDataInterface.PASSWORD_URL, new ResetPwdCallback(this), true, "");
		}
	}

	@Override
	public void onClick(View v) {
		// The analytics event is logged on every press, including presses that then fail
		// validation.
		AnalyticsHelper.onEvent(this, "ResetLogin");
		resetPassword();
	}
	
}

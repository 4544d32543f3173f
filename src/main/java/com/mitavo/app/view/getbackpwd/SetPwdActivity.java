/*
 * Final recovery step: reads the new login password, checks it locally and posts it with the user
 * id from the "vCodeUser" extra. A blank password, or one shorter than 6 characters after
 * trimming, shows a warning and sends nothing; otherwise SetPwdCallback handles the reply. Back
 * navigation points to GetBackActivity and carries the same vCodeUser.
 */
package com.mitavo.app.view.getbackpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.getbackpwd.SetPwdReqData;
import com.mitavo.app.entity.response.getback.VCodeUser;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

import java.io.Serializable;

public class SetPwdActivity extends BaseActivity implements View.OnClickListener {

	private EditText pwdEdit;
	private Button submitButton;
	private VCodeUser vCodeUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getLayoutId(this, "getbackpwd_set_pwd", R.layout.getbackpwd_set_pwd));
		super.setTitleWithLeftButton("设置登录密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		pwdEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "set_edit_pwd", R.id.set_edit_pwd));
		submitButton = (Button) findViewById(ResourceHelper.getIdId(this, "set_btn", R.id.set_btn));
		submitButton.setOnClickListener(this);
		// submitPassword reads vCodeUser.getUserId, so the "vCodeUser" extra must be present.
		readExtras();

	}

	@Override
	protected void onBackClick(View backButton) {
		super.onBackClick(backButton);
		AnalyticsHelper.onEvent(this, "GetBackPwdBack");
	}

	@Override
	protected String[] getExtraNames() {
		return new String[] { "backActivityName", "vCodeUser" };
	}

	@Override
	protected Serializable[] getExtraValues() {
		return new Serializable[] { GetBackActivity.class, vCodeUser };
	}

	private void readExtras() {

		vCodeUser = (VCodeUser) getIntent().getExtras().getSerializable("vCodeUser");
	}

	private void submitPassword() {
		String pwd = pwdEdit.getText().toString();
		if (StringUtils.isEmpty(pwd, true)) {
			showWarning("请设置登录密码");
		} else if (pwd.trim().length() < 6) {
			showWarning("登录密码长度为6位以上字符");
		} else {
			SetPwdReqData data = new SetPwdReqData();
			data.setPassword(pwd);
			data.setUserId(vCodeUser.getUserId());
			getRequester().post(getUserToken(), data, SystemDataInterface.FIND_PASSWORD_URL, new SetPwdCallback(this), true, "");
		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == submitButton.getId()) {
			AnalyticsHelper.onEvent(this, "GetBackPwdNext");
			submitPassword();
		}
	}
}

/*
 * Real-name verification screen. The user enters a name and an ID number, both are checked for
 * blanks, and they are posted as RealNameAuthReqData to REAL_NAME_AUTH_URL, with RealNameCallback
 * handling the reply.
 */
package com.mitavo.app.view.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.RealNameAuthReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;

public class RealNameActivity extends BaseRechargeActivity implements View.OnClickListener {
	private EditText nameEdit;
	private EditText idEdit;
	/**
	 * Disabled while a request is sent. Nothing in this class enables it again.
	 */
	Button submitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge_realname", R.layout.recharge_realname));
		super.setTitleWithLeftButton("实名认证", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		// Only the ID input gets space grouping, and onClick strips those spaces before checking
		// and sending.
		SpacingFormatter.addSpacingWatcher(idEdit);
	}

	private void initViews() {
		submitBtn = (Button) findViewById(ResourceHelper.getIdId(this, "realname_btn", R.id.realname_btn));
		submitBtn.setOnClickListener(this);
		nameEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "realname_edit_name", R.id.realname_edit_name));
		idEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "realname_edit_card", R.id.realname_edit_card));
	}

	/**
	 * Only submitBtn is given this listener, so every click here is a submit. The blank checks use
	 * trimmed text, so a name made only of spaces is rejected. The untrimmed name is what gets
	 * sent, so " Ann " keeps its spaces in the request.
	 */
	@Override
	public void onClick(View view) {
		hideKeyboard();
		AnalyticsHelper.onEvent(this, "RealNameAuth");
		String name = this.nameEdit.getText().toString();
		String idNo = this.idEdit.getText().toString().replaceAll(" ", "");
		if (StringUtils.isBlank(name.trim(), true)) {
			showWarning("请输入您的真实姓名");
		} else if (StringUtils.isBlank(idNo.trim(), true)) {
			showWarning("请输入身份证号码");
		} else {
			// Disabling the button blocks a second submit while the request is outstanding.
			this.submitBtn.setEnabled(false);
			RealNameAuthReqData reqData = new RealNameAuthReqData();
			reqData.setIdNo(idNo);
			reqData.setRealName(name);
			UserToken token = super.getUserSession().getUserToken();
			getRequester().post(token, reqData, SystemDataInterface.REAL_NAME_AUTH_URL, new RealNameCallback(this), true, "");
		}
	}
}

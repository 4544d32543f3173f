/*
 * Asks for an identity number during password recovery, validates it locally, then sends it with
 * the member id from the "vCodeUser" extra for server verification. The field has a spacing
 * watcher, so verifyIdNo strips spaces before the empty check and IdNoUtils.validate. A passing
 * number is posted as IdNoReqData. CheckIdNoCallback receives both this activity and that request
 * object and uses them to choose the next screen. The back target named in the extras is
 * LoginActivity.
 */
package com.mitavo.app.view.getbackpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.getbackpwd.IdNoReqData;
import com.mitavo.app.entity.response.getback.VCodeUser;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.IdNoUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.LoginActivity;

import java.io.Serializable;

public class CheckIdNoActivity extends BaseActivity implements View.OnClickListener {

	private EditText idNoEdit;
	private Button checkButton;
	/**
	 * Package-visible so CheckIdNoCallback can read getBankCardBinded and forward the user to the
	 * next screen.
	 */
	VCodeUser vCodeUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "getbackpwd_check_idno", R.layout.getbackpwd_check_idno));
		super.setTitleWithLeftButton("填写身份证号", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initViews();
		SpacingFormatter.addSpacingWatcher(idNoEdit);

		// verifyIdNo dereferences vCodeUser, so the "vCodeUser" extra read here must be present
		// before the button is used.
		readExtras();
	}

	private void initViews() {

		idNoEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "checkidno_edit_idno", R.id.checkidno_edit_idno));
		checkButton = (Button) findViewById(ResourceHelper.getIdId(this, "checkidno_btn", R.id.checkidno_btn));
		checkButton.setOnClickListener(this);
	}

	@Override
	protected void onBackClick(View backButton) {
		super.onBackClick(backButton);
		AnalyticsHelper.onEvent(this, "GetBackPwdBack");
	}

	@Override
	protected String[] getExtraNames() {
		return new String[] { "backActivityName" };
	}

	@Override
	protected Serializable[] getExtraValues() {
		return new Serializable[] { LoginActivity.class };
	}

	private void readExtras() {
		vCodeUser = (VCodeUser) getIntent().getExtras().getSerializable("vCodeUser");
	}

	private void verifyIdNo() {

		String idText = idNoEdit.getText().toString();
		String idNo = idText.replaceAll(" ", "");

		if (StringUtils.isEmpty(idNo, true)) {
			showWarning("请输入已实名的身份证号码");
		} else {
			// validate returns a message string. An empty result means the number passed; any
			// other text is shown as the warning, and no request is sent.
			String message = IdNoUtils.validate(idNo);
			if (!StringUtils.isEmpty(message)) {
				showWarning(message);
			} else {
				IdNoReqData data = new IdNoReqData();
				data.setMemberId(vCodeUser.getMemberId());
				data.setIdNo(idNo);
				// data is also handed to the callback because the bank card step reuses it for the
				// member id.
				getRequester().post(getUserToken(), data, SystemDataInterface.VERIFY_IDNO_URL, new CheckIdNoCallback(this, data), true, "");
			}
		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == ResourceHelper.getIdId(this, "checkidno_btn", R.id.checkidno_btn)) {
			AnalyticsHelper.onEvent(this, "GetBackPwdNext");
			verifyIdNo();
		}
	}
}

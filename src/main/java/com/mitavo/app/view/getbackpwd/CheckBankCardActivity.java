/*
 * Collects a bank card number during password recovery and asks the server to verify it against
 * the member id carried over from the identity-number step. onCreate inflates the layout, reads
 * the "idNoReq" and "vCodeUser" extras, then attaches a spacing watcher to the card field. Tapping
 * the button strips the spaces and posts a CardReqData. CheckBankCardCallback reads the reply and
 * moves on to the password screen with the same vCodeUser. Back navigation points to
 * GetBackActivity.
 */
package com.mitavo.app.view.getbackpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.getbackpwd.CardReqData;
import com.mitavo.app.entity.request.getbackpwd.IdNoReqData;
import com.mitavo.app.entity.response.getback.VCodeUser;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

import java.io.Serializable;

public class CheckBankCardActivity extends BaseActivity implements View.OnClickListener {

	private EditText cardEdit;
	private IdNoReqData idNoReq;
	/**
	 * Package-visible so CheckBankCardCallback can pass it on to SetPwdActivity after a successful
	 * check.
	 */
	VCodeUser vCodeUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "getbackpwd_check_card", R.layout.getbackpwd_check_card));
		super.setTitleWithLeftButton("填写银行卡号", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		// readExtras has to run after initViews because it sets a hint on cardEdit, which stays
		// null until initViews finds it.
		readExtras();

		SpacingFormatter.addSpacingWatcher(cardEdit);
	}

	private void initViews() {

		cardEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "checkcard_edit_card", R.id.checkcard_edit_card));
		findViewById(ResourceHelper.getIdId(this, "checkcard_btn", R.id.checkcard_btn)).setOnClickListener(this);
	}

	@Override
	protected void onBackClick(View backButton) {
		super.onBackClick(backButton);
		AnalyticsHelper.onEvent(this, "GetBackPwdBack");
	}

	@Override
	protected String[] getExtraNames() {
		// Names pair with getExtraValues by index: "backActivityName" goes with
		// GetBackActivity.class and "vCodeUser" with the current user.
		return new String[] { "backActivityName", "vCodeUser" };
	}

	@Override
	protected Serializable[] getExtraValues() {
		return new Serializable[] { GetBackActivity.class, vCodeUser };
	}

	private void readExtras() {
		idNoReq = (IdNoReqData) getIntent().getExtras().getSerializable("idNoReq");
		vCodeUser = (VCodeUser) getIntent().getExtras().getSerializable("vCodeUser");
		cardEdit.setHint("请输入银行卡号");
	}

	private void verifyCard() {

		String cardText = cardEdit.getText().toString();
		// Removes the spaces the spacing watcher inserts, so "6222 0200" is sent as "62220200".
		String card = cardText.replaceAll(" ", "");

		if (StringUtils.isEmpty(card, true)) {
			showWarning("请输入银行卡号");
		} else {
			CardReqData data = new CardReqData();
			// idNoReq comes from the extras, so the member id sent here is the one already used
			// for the identity check.
			data.setMemberId(idNoReq.getMemberId());
			data.setCardNum(card);
			getRequester().post(getUserToken(), data, SystemDataInterface.VERIFY_BANKCARD_URL, new CheckBankCardCallback(this), true, "");

		}
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == ResourceHelper.getIdId(this, "checkcard_btn", R.id.checkcard_btn)) {
			AnalyticsHelper.onEvent(this, "GetBackPwdNext");
			verifyCard();
		}
	}
}

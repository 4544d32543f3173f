/*
 * Bank picker for one region. loadBanks reads the city code from the intent and requests the list
 * from BANKS_URL through BanksCallback. showBankList binds banks to the list and routes item
 * clicks to BankItemClickListener. Nothing in this class assigns banks, so it must be filled
 * before showBankList runs.
 */
package com.mitavo.app.view.recharge;

import android.os.Bundle;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.recharge.BankAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.recharge.Bank;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

public class RechargeChooseBankActivity extends BaseRechargeActivity {
	private ListView bankListView;
	private BankAdapter bankAdapter;
	List<Bank> banks;
	private String cityCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge_choose_bank", R.layout.recharge_choose_bank));
		super.setTitleWithLeftButton("选择发卡行", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		loadBanks();
	}

	private void loadBanks() {
		bankListView = (ListView) findViewById(ResourceHelper.getIdId(this, "choosebank_list", R.id.choosebank_list));
		// This is the "cityCode" extra that BindBankCardActivity.chooseBank always puts in.
		cityCode = getIntent().getExtras().getString("cityCode");
		BankReqData reqData = new BankReqData();
		reqData.setCityCode(cityCode);
		UserToken userToken = getUserSession().getUserToken();
		getRequester().get(userToken, reqData, SystemDataInterface.BANKS_URL, new BanksCallback(this), true, "");
	}

	/**
	 * Builds a new adapter on every call instead of updating the old one, so each call replaces
	 * the whole list.
	 */
	final void showBankList() {
		bankAdapter = new BankAdapter(this, banks);
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new BankItemClickListener(this));
	}
}

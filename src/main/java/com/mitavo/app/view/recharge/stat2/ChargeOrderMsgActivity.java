/*
 * Result screen that ChargeStateCallback opens after a successful charge, built from the
 * ChargeStateResponse passed under the "msg" extra. initData renders the title, balance and two
 * notice lines as HTML. The buttons either finish the screen or open ChargeActivity for another
 * charge.
 */
package com.mitavo.app.view.recharge.stat2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.recharge.ChargeStateResponse;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.recharge.BaseRechargeActivity;

public class ChargeOrderMsgActivity extends BaseRechargeActivity  implements View.OnClickListener{

	private TextView titleText;
	private TextView balanceText;
	private TextView msg1Text;
	private TextView msg2Text;
	private Button backButton;
	private Button againButton;

	/**
	 * Read once in initData; the screen needs this extra, since a missing one makes the cast value
	 * null and the next access throws.
	 */
	private ChargeStateResponse stateResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge2_order_msg", R.layout.recharge2_order_msg));
		super.setTitleWithLeftButton("充值结果",
				ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		initData();
	}


	private void initViews() {
		titleText = (TextView) findViewById(ResourceHelper.getIdId(this, "chargecheck_txt_title", R.id.chargecheck_txt_title));

		balanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "chargecheck_txt_balance", R.id.chargecheck_txt_balance));
		msg1Text = (TextView) findViewById(ResourceHelper.getIdId(this, "chargecheck_txt_msg1", R.id.chargecheck_txt_msg1));
		msg2Text = (TextView) findViewById(ResourceHelper.getIdId(this, "chargecheck_txt_msg2", R.id.chargecheck_txt_msg2));
		backButton = (Button) findViewById(ResourceHelper.getIdId(this, "chargecheck_btn_back", R.id.chargecheck_btn_back));
		backButton.setOnClickListener(this);
		againButton = (Button) findViewById(ResourceHelper.getIdId(this, "chargecheck_btn_again", R.id.chargecheck_btn_again));
		againButton.setOnClickListener(this);
	}


	private void initData() {
		stateResponse = (ChargeStateResponse)this.getIntent().getExtras().getSerializable("msg");
		//成功
		if(stateResponse.getResponse().getOrderStatus() == 1){
			titleText.setText(Html.fromHtml("成功充值 <font color='#de2d2c'>"+stateResponse.getResponse().getChargedAmount()+"</font> 元"));
		}
		// Amounts are concatenated into the HTML as the server returned them, without formatting.
		balanceText.setText(Html.fromHtml("账户可用余额："+"<font color='#de2d2c'>"+stateResponse.getResponse().getAvailableAmount()+"</font> 元"));
		// Fixed notices naming the fund and custody providers, rendered through Html.fromHtml for
		// the colored spans.
		msg1Text.setText(Html.fromHtml("基金产品有 <font color='#000000'>汇添富</font> 提供"));
		msg2Text.setText(Html.fromHtml("账户资金有 <font color='#000000'>新浪支付</font> 托管"));
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			AnalyticsHelper.onEvent(this, "ReChargeFinish");
			// Finishing returns to whatever screen lies beneath this one in the back stack.
			finish();
		} else if (v.getId() == againButton.getId()) {
			AnalyticsHelper.onEvent(this, "ReChargeAgain");
			next(ChargeActivity.class, null, true);
		}
	}
}

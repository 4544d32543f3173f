/*
 * Gathers what is needed to bind a debit card and posts it. The region and bank are picked on
 * RechargeChooseCityActivity and RechargeChooseBankActivity. Both are started with request code 0
 * and are told apart on return by result code 1 or 2. The returned province, city and codes are
 * kept in fields. The card number and phone are typed with space grouping. submitBankCard
 * validates everything before posting a BankCardReqData to BANK_CARD_URL, and BindBankCardCallback
 * handles the reply. A bank can only be picked after a region, and changing the region clears the
 * bank.
 */
package com.mitavo.app.view.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.user.HtmlActivity;

public class BindBankCardActivity extends BaseRechargeActivity implements View.OnClickListener {
	private Button submitBtn;
	private Button agreementBtn;
	private EditText cardEdit;
	private EditText phoneEdit;
	private RelativeLayout cityLayout;
	private TextView cityText;
	private RelativeLayout bankLayout;
	private TextView bankClickText;
	private TextView bankNameText;
	private CheckBox agreeCheck;
	private TextView nameText;
	private ImageView avatarImage;
	
	/**
	 * These five fields are set only in onActivityResult. bankName and bankCode are reset to empty
	 * whenever a different city code comes back.
	 */
	private String province;
	private String city;
	private String cityCode;
	private String bankName;
	private String bankCode;
	private BitmapUtils avatarLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "recharge_bind_bank", R.layout.recharge_bind_bank));
		super.setTitleWithLeftButton("添加银行卡", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		initViews();
		avatarLoader = new BitmapUtils(this);
		User user = super.getCurrentUser();
		nameText.setText(user.getRealName());
		// With an avatar URL the image is loaded into the view's content. Without one, a bundled
		// drawable is set as the background instead.
		if (!StringUtils.isEmpty(user.getAvatar())) {
			avatarLoader.display(avatarImage, user.getAvatar());
		} else {
			int avatarResId = ResourceHelper.getDrawableId(this, "user2", R.drawable.user2);
			avatarImage.setBackgroundResource(avatarResId);
		}
		// These two listeners only log analytics events when the card or phone input is tapped.
		this.cardEdit.setOnClickListener(new CardInputClickListener(this));
		this.phoneEdit.setOnClickListener(new PhoneInputClickListener(this));
		// Both inputs get space grouping while typing, which is why submitBankCard strips every
		// space before checking and sending.
		SpacingFormatter.addSpacingWatcher(this.cardEdit);
		SpacingFormatter.addSpacingWatcher(this.phoneEdit);
	}

	/**
	 * Looks up every view and registers this activity as the click listener for the submit button,
	 * the link button, the bank text and both row layouts.
	 */
	private void initViews() {
		nameText = (TextView) findViewById(ResourceHelper.getIdId(this, "bind_txt_name", R.id.bind_txt_name));
		cityText = (TextView) findViewById(ResourceHelper.getIdId(this, "bind_sp_city", R.id.bind_sp_city));
		cardEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "bind_edit_card", R.id.bind_edit_card));
		phoneEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "bind_edit_phone", R.id.bind_edit_phone));
		bankNameText = (TextView) findViewById(ResourceHelper.getIdId(this, "bind_sp_bank", R.id.bind_sp_bank));
		agreeCheck = (CheckBox) findViewById(ResourceHelper.getIdId(this, "bind_cbx", R.id.bind_cbx));
		this.submitBtn = (Button) findViewById(ResourceHelper.getIdId(this, "bind_btn", R.id.bind_btn));
		this.submitBtn.setOnClickListener(this);
		this.avatarImage = (ImageView) findViewById(ResourceHelper.getIdId(this, "account_img", R.id.account_img));
		this.agreementBtn = (Button) findViewById(ResourceHelper.getIdId(this, "bind_btn_msg", R.id.bind_btn_msg));
		this.agreementBtn.setOnClickListener(this);
		this.cityLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "bind_layout_city", R.id.bind_layout_city));
		this.cityLayout.setOnClickListener(this);
		// bankClickText is found with the same id as bankNameText, so both fields point to one
		// view.
		bankClickText = (TextView) findViewById(ResourceHelper.getIdId(this, "bind_sp_bank", R.id.bind_sp_bank));
		bankClickText.setOnClickListener(this);
		this.bankLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "bind_layout_bank", R.id.bind_layout_bank));
		this.bankLayout.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order: region, bank, card, phone, then the agreement box. Only the
	 * first failure is shown; for example, with a region picked but no bank, only the bank prompt
	 * appears.
	 */
	private void submitBankCard() {
		hideKeyboard();
		String card = this.cardEdit.getText().toString();
		String phone = this.phoneEdit.getText().toString().replaceAll(" ", "");
		// Removes the formatter's grouping spaces, so "1234 5678" is checked and sent as
		// "12345678".
		card = card.replaceAll(" ", "");
		if (StringUtils.isBlank(this.cityCode, true)) {
			showWarning("请选择发卡地区");
		} else if (StringUtils.isBlank(this.bankCode, true)) {
			showWarning("请选择发卡银行");
		} else if (StringUtils.isBlank(card, true)) {
			showWarning("请输入储蓄卡卡号");
		} else if (StringUtils.isBlank(phone, true)) {
			showWarning("请输入银行预留手机号");
		} else if (!agreeCheck.isChecked()) {
			showWarning("请阅读并同意示例金融绑定银行卡协议");
		} else {
			// Province and city are sent as the names returned by the city picker, next to the
			// codes.
			BankCardReqData reqData = new BankCardReqData();
			reqData.setBankCode(this.bankCode);
			reqData.setBankName(this.bankName);
			reqData.setCardNo(card);
			reqData.setCity(this.city);
			reqData.setMobile(phone);
			reqData.setProvince(this.province);
			UserToken userToken = super.getUserSession().getUserToken();
			getRequester().post(userToken, reqData, SystemDataInterface.BANK_CARD_URL, new BindBankCardCallback(this, reqData), true, "");
		}
	}

	/**
	 * Request code 0 is shared with the bank picker. onActivityResult treats result code 1 as a
	 * city choice.
	 */
	private void chooseCity() {
		nextForResult(RechargeChooseCityActivity.class, null, 0);
	}

	/**
	 * The bank list is fetched per region, so the city code is passed as the "cityCode" extra. The
	 * picker is not opened until a region is chosen.
	 */
	private void chooseBank() {
		if (StringUtils.isBlank(this.cityCode, true)) {
			showWarning("请先选择发卡地区");
		} else {
			Bundle data = new Bundle();
			data.putString("cityCode", this.cityCode);
			nextForResult(RechargeChooseBankActivity.class, data, 0);
		}
	}

	/**
	 * Dispatches by view id. The text and layout versions of the city and bank rows lead to the
	 * same action, and each logs its analytics event first.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == this.agreementBtn.getId()) { // 快捷支付协议
			// agreementBtn opens the quick-payment agreement page in HtmlActivity, passing type "6".
			next(HtmlActivity.class, new String[]{"name", "type"}, new String[]{"快捷支付服务协议", "6"}, false);
		} else if (view.getId() == this.submitBtn.getId()) {// 提交
			AnalyticsHelper.onEvent(BindBankCardActivity.this, "BankCard");
			submitBankCard();
		} else if (view.getId() == this.cityText.getId()) {
			AnalyticsHelper.onEvent(BindBankCardActivity.this, "ChooseCity");
			chooseCity();
		} else if (view.getId() == this.cityLayout.getId()) {
			AnalyticsHelper.onEvent(BindBankCardActivity.this, "ChooseCity");
			chooseCity();
		} else if (view.getId() == this.bankClickText.getId()) {
			AnalyticsHelper.onEvent(BindBankCardActivity.this, "ChooseBank");
			chooseBank();
		} else if (view.getId() == this.bankLayout.getId()) {
			AnalyticsHelper.onEvent(BindBankCardActivity.this, "ChooseBank");
			chooseBank();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		hideKeyboard();
		// Both pickers reply on request code 0, so the result code decides what happened. Result 1
		// carries province, city and cityCode, and result 2 carries bankName and bankCode.
		if (resultCode == 1 && requestCode == 0) {
			Bundle bundle = data.getExtras();
			this.province = bundle.getString("province");
			this.city = bundle.getString("city");
            String returnCityCode = bundle.getString("cityCode");
            // A different city code clears the chosen bank. This includes the first choice, when
            // cityCode is still null. Changing the city after picking a bank therefore empties the
            // bank row, and submit then asks for a bank again.
            if (!returnCityCode.equals(cityCode)) {
                bankNameText.setText("");
                bankName = "";
                bankCode = "";
            }
            cityCode = returnCityCode;
            // The row shows the province and city names separated by one space.
            cityText.setText(province+ " " + city);
        }
		if (resultCode == 2 && requestCode == 0) {
			Bundle bundle = data.getExtras();
			this.bankName = bundle.getString("bankName");
			this.bankCode = bundle.getString("bankCode");
			bankNameText.setText(bankName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Click listener on the card number input. It only records an InputBank analytics event against
	 * the stored activity.
	 */
	static class CardInputClickListener implements View.OnClickListener {
		final BindBankCardActivity activity;

		CardInputClickListener(BindBankCardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			AnalyticsHelper.onEvent(activity, "InputBank");
		}
	}

	/**
	 * Click listener on the phone input. It only records an InputPhone analytics event against the
	 * stored activity.
	 */
	static class PhoneInputClickListener implements View.OnClickListener {
		final BindBankCardActivity activity;

		PhoneInputClickListener(BindBankCardActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			AnalyticsHelper.onEvent(activity, "InputPhone");
		}
	}

	/**
	 * Dialog button listener created with a BindBankCardCallback. A click only dismisses the dialog,
	 * and owner is never read.
	 */
	static class RefillListener implements DialogInterface.OnClickListener {
		final BindBankCardCallback owner;

		RefillListener(BindBankCardCallback callback) {
			owner = callback;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Dialog button listener created with a BindBankCardCallback. Like its sibling, it only dismisses
	 * the dialog and never reads owner.
	 */
	static class BindCancelListener implements DialogInterface.OnClickListener {
		final BindBankCardCallback owner;

		BindCancelListener(BindBankCardCallback callback) {
			owner = callback;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}

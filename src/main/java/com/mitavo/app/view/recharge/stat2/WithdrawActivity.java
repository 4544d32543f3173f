/*
 * Withdrawal screen that shows the user's bank card and available balance, validates the entered
 * amount and posts a withdrawal request. onCreate binds the views, installs the amount watcher and
 * fills in card details. The static isActive flag is true between onCreate and onDestroy.
 * submitWithdraw runs validateAmount first and posts WithdrawReqData with WithdrawCallback only if
 * it passes, while tapping the bank row opens BankCardActivity.
 */
package com.mitavo.app.view.recharge.stat2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.WithdrawReqData;
import com.mitavo.app.entity.response.Login.BankCard;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

	//提现界面
	public static boolean isActive = false;

	private TextView bankNameText;
	private TextView bankNoText;
	private TextView msgText;
	private TextView amountHintText;
	private LinearLayout bankLayout;
	private ImageView bankImage;
	private EditText amountEdit;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_withdrawcash2", R.layout.user_withdrawcash2));
		super.setTitleWithLeftButton("提现",
				ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		bindViews();
		setupTips();
		initData();
		// 标记当前Activity状态 isActive=true
		isActive = true;
	}

	private void bindViews() {
		bankNameText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdraw_txt_bankName", R.id.withdraw_txt_bankName));
		bankNoText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdraw_txt_bankNo", R.id.withdraw_txt_bankNo));
		msgText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdraw_txt_msg", R.id.withdraw_txt_msg));
		amountHintText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdraw_txt", R.id.withdraw_txt));
		bankImage = (ImageView) findViewById(ResourceHelper.getIdId(this, "withdraw_img_bank", R.id.withdraw_img_bank));
		amountEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "withdraw_edit_amount", R.id.withdraw_edit_amount));
		bankLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "withdraw_layout_bank", R.id.withdraw_layout_bank));
		bankLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(ResourceHelper.getIdId(this, "withdraw_btn", R.id.withdraw_btn));
		submitButton.setOnClickListener(this);
	}

	private void setupTips() {
		msgText.setText(Html.fromHtml("15:00前提交，1个工作日内到账<br/>15:00后，2个工作日内到账"));
		amountEdit.addTextChangedListener(new WithdrawAmountWatcher(this));
	}

	private void initData() {
		User user = getCurrentUser();
		BankCard cardInfo = user.getBankCard();
		// Any exception while filling card details, such as a null field or a card number shorter
		// than four characters, is only logged and leaves the remaining views unset; otherwise the
		// number shows its last four characters, e.g. a number ending 6789 shows 6789.
		try {
			bankNameText.setText(cardInfo.getBankName());
			bankNoText.setText("尾号 " + cardInfo.getCardNo().substring(cardInfo.getCardNo().length() - 4));
			amountHintText.setText(Html.fromHtml("可提现金额："+"<font color='#de2d2c'>"+user.getAvailableBalance()+"</font> 元"));
			// Resolves a drawable named quzi_ plus the lower-cased bank code at run time;
			// getIdentifier returns 0 when none exists, and setBackgroundResource(0) then leaves
			// no background.
			int resId=this.getResources().getIdentifier("quzi_" + cardInfo.getBankCode().toLowerCase(), "drawable", this.getPackageName());
			bankImage.setBackgroundResource(resId);
		} catch (Exception e) {
			if (!StringUtils.isEmpty(e.getMessage())){
				LogUtils.e(e.getMessage());
			}
		}
	}

	/**
	 * 校验输入的提现金额。
	 *
	 * @return 校验成功则返回true，否则返回false
	 */
	final boolean validateAmount() {
		// Checks run in order: empty, then zero or below, then above 50000, then above the
		// available balance. Exactly 50000, or an amount equal to the balance, passes. A
		// non-numeric amount or balance throws NumberFormatException, which shows the generic
		// message, as zero or below does.
		hideWarning();
		boolean result = false;
		String amount = amountEdit.getText().toString();
		try {
			if (StringUtils.isEmpty(amount, true)) {
				showWarning("请输入提现金额");
			} else if (Double.parseDouble(amount) <= 0) {
				showWarning("请输入正确的提现金额");
			} else if (Double.parseDouble(amount) > 50000) {
				showWarning("单笔提现限额为50000元，已超额");
			} else if (Double.parseDouble(getCurrentUser().getAvailableBalance()) < Double
					.parseDouble(amount)) {
				showWarning("提现金额大于账户可用金额");
			} else {
				result = true;
			}
		} catch (Exception e) {
			showWarning("请输入正确的提现金额");
		}
		return result;
	}

	private void submitWithdraw() {
		if (validateAmount()) {
			// The amount is sent as the raw string that passed validation, not as the parsed
			// double.
			String amount = amountEdit.getText().toString();
			WithdrawReqData withdrawData = new WithdrawReqData();
			withdrawData.setAmount(amount);
			// The card id is parsed from a string to int here, outside any catch, so a non-numeric
			// id throws NumberFormatException.
			withdrawData.setBankCardId(Integer.parseInt(getCurrentUser().getBankCard().getCardId()));
			getRequester().post(getUserToken(), withdrawData, SystemDataInterface.WITHDRAW_URL,new WithdrawCallback(this), true, "提现请求提交中...");
		}
	}

	@Override
	public void onClick(View v) {
		// The ids differ, so at most one of these two independent checks matches a click.
		if(v.getId()==submitButton.getId())
		{
			submitWithdraw();
		}
		if(v.getId()==bankLayout.getId())
		{
			next(BankCardActivity.class,null,false);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Static, so it is shared by every instance and reset here once teardown begins.
		isActive = false;
	}
}

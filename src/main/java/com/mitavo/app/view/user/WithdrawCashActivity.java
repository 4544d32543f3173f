/*
 * Loads the user's profile on opening, behind a 提示 dialog; refreshBalance shows the balance and
 * card lines from it. On confirm, the typed amount is checked in order against the current user
 * and, if it passes, posted with the bound card's id. The change button opens the bank card screen
 * instead. A failed check shows one inline warning and sends nothing.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.WithdrawReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.recharge.stat2.BankCardActivity;

/**
 * 提现 to the bound card: the available balance and the card come from the freshly loaded
 * profile (WithdrawCashCallback); the typed amount is checked and sent (WithdrawResultCallback),
 * then WithdrawCashResultActivity shows the outcome.
 */
public class WithdrawCashActivity extends BaseActivity implements OnClickListener {
	private TextView moneyText;
	private TextView cardText;
	private EditText moneyEdit;
	private View changeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_withdrawcash", R.layout.user_withdrawcash));
		super.setTitleWithLeftButton("提现", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		moneyText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdrawcash_txt_money", R.id.withdrawcash_txt_money));
		cardText = (TextView) findViewById(ResourceHelper.getIdId(this, "withdrawcash_txt_card", R.id.withdrawcash_txt_card));
		moneyEdit = (EditText) findViewById(ResourceHelper.getIdId(this, "withdrawcash_edit_money", R.id.withdrawcash_edit_money));
		changeButton = findViewById(ResourceHelper.getIdId(this, "withdrawcash_btn_change", R.id.withdrawcash_btn_change));
		changeButton.setOnClickListener(this);
		findViewById(ResourceHelper.getIdId(this, "withdrawcash_btn_ok", R.id.withdrawcash_btn_ok)).setOnClickListener(this);

		DialogUtil.showDialog(this, "提示", "");
		loadUserProfile(new WithdrawCashCallback(this));
	}

	/** Shows the available balance and the bound card's bank and last four digits. */
	final void refreshBalance() {
		// Uses the balance string as the user object holds it; with no bound card the card line
		// keeps its layout text.
		User user = getCurrentUser();
		moneyText.setText(Html.fromHtml("可提现金额：<font color='#de2d2c'>" + user.getAvailableBalance() + "</font> 元"));
		if (user.getBankCard() != null) {
			String cardNo = user.getBankCard().getCardNo();
			// Bank name and the last four digits: a card number ending in 1234 shows as 尾号 1234.
			cardText.setText(user.getBankCard().getBankName() + " 尾号 " + cardNo.substring(cardNo.length() - 4));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == changeButton) {
			// Opens the bank card screen without finishing this one.
			next(BankCardActivity.class, null, false);
			return;
		}
		// The same checks as the withdraw screen: blank, zero or below, over 50000, over the available balance.
		hideWarning();
		String amount = moneyEdit.getText().toString();
		// Non-numeric input makes parseDouble throw, and any exception in the checks or in
		// building the request lands in the catch with the same warning.
		try {
			if (StringUtils.isEmpty(amount, true)) {
				showWarning("请输入提现金额");
			} else if (Double.parseDouble(amount) <= 0) {
				showWarning("请输入正确的提现金额");
			} else if (Double.parseDouble(amount) > 50000) {
				showWarning("单笔提现限额为50000元，已超额");
			} else if (Double.parseDouble(getCurrentUser().getAvailableBalance()) < Double.parseDouble(amount)) {
				showWarning("提现金额大于账户可用金额");
			} else {
				WithdrawReqData data = new WithdrawReqData();
				// The amount goes out as the typed string, not as the parsed number, so 100.50 is
				// sent unchanged.
				data.setAmount(amount);
				// The card id is held as a string and parsed to the int the request needs.
				data.setBankCardId(Integer.parseInt(getCurrentUser().getBankCard().getCardId()));
				getRequester().post(getUserToken(), data, SystemDataInterface.WITHDRAW_URL, new WithdrawResultCallback(this),
						true, "提现请求提交中...");
			}
		} catch (Exception e) {
			showWarning("请输入正确的提现金额");
		}
	}
}

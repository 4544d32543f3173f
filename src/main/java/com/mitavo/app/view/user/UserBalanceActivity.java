/*
 * Shows the current user's balance breakdown, with links to recharge, withdraw and a screen about
 * profits. loadData shows a progress dialog and asks the base class to load the profile with a
 * BalanceCallback. refreshBalance copies the figures from getCurrentUser() into their views and
 * sets the withdraw button's state. onRestart runs the load again, so the figures are fetched anew
 * each time the screen returns.
 */
package com.mitavo.app.view.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BasePullToRefreshScrollActivity;
import com.mitavo.app.view.recharge.RealNameActivity;
import com.mitavo.app.view.recharge.stat2.ChargeActivity;
import com.mitavo.app.view.recharge.stat2.WithdrawActivity;

/**
 * Balance breakdown screen. All figures come from getCurrentUser() after loadUserProfile completes.
 */
public class UserBalanceActivity extends BasePullToRefreshScrollActivity implements OnClickListener {

	private Button aboutButton;
	private Button withdrawButton;
	private Button rechargeButton;
	private TextView totalAssetsText;
	private TextView freezeBalanceText;
	private TextView yesterdayIncomeText;
	private TextView totalIncomeText;
	private TextView stockIncomeText;
	private TextView availableBalanceText;
	private TextView sevenDayIncomeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_balance", R.layout.user_balance));
		super.setTitleWithLeftButton("我的账户", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		bindViews();
		setupContent();
		loadData(true);
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		// 总资产
		totalAssetsText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_totalAssets", R.id.userbalance_txt_totalAssets));
		// 可用余额
		availableBalanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_availableBalance",
				R.id.userbalance_txt_availableBalance));
		// 冻结资金
		freezeBalanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_freezeBalance",
				R.id.userbalance_txt_freezeBalance));
		// 昨日收益
		yesterdayIncomeText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_yesterdayIncome",
				R.id.userbalance_txt_yesterdayIncome));
		// 7日年化收益
		sevenDayIncomeText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_sevenDayIncome",
				R.id.userbalance_txt_sevenDayIncome));
		// 累计总收益
		totalIncomeText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_totalIncome", R.id.userbalance_txt_totalIncome));
		// 浮动收益
		stockIncomeText = (TextView) findViewById(ResourceHelper.getIdId(this, "userbalance_txt_stockIncome", R.id.userbalance_txt_stockIncome));

		withdrawButton = (Button) findViewById(ResourceHelper.getIdId(this, "userbalance_btn_withdraw", R.id.userbalance_btn_withdraw));

		withdrawButton.setOnClickListener(this);

		rechargeButton = (Button) findViewById(ResourceHelper.getIdId(this, "userbalance_btn_recharge", R.id.userbalance_btn_recharge));
		rechargeButton.setOnClickListener(this);

		aboutButton = (Button) findViewById(ResourceHelper.getIdId(this, "userbalance_btn_about", R.id.userbalance_btn_about));
		aboutButton.setOnClickListener(this);
	}

	/**
	 * 加载页面数据
	 */
	final void refreshBalance() {
		// Most figures are shown as the raw strings the profile holds, with no formatting.
		User user = this.getCurrentUser();
		totalAssetsText.setText(user.getTotalAssets());
		availableBalanceText.setText(user.getAvailableBalance());
		freezeBalanceText.setText(user.getFreezeBalance());
		yesterdayIncomeText.setText(user.getYesterdayIncome());
		String sevenDayIncome = user.getSevenDayIncome();
		// When StringUtils.isEmpty reports the seven-day value empty, it shows as "0.00%";
		// otherwise a percent sign is added, so "3.5" becomes "3.5%".
		if (StringUtils.isEmpty(sevenDayIncome, true)) {
			sevenDayIncome = "0.00";
		}
		sevenDayIncomeText.setText(sevenDayIncome + "%");
		totalIncomeText.setText(user.getTotalIncome());
		stockIncomeText.setText(user.getStockIncome());

		// The balance must be numeric text. Zero or negative disables withdrawal and greys the
		// button; a positive one enables it again with its own look, undoing an earlier refresh.
		if (Double.parseDouble(user.getAvailableBalance()) <= 0) {
			withdrawButton.setEnabled(false);
			withdrawButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_gray", R.drawable.shape_btn_gray));
			withdrawButton.setTextColor(Color.WHITE);
		} else {
			withdrawButton.setEnabled(true);
			withdrawButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_red2", R.drawable.shape_btn_red2));
			withdrawButton.setTextColor(getResources().getColor(ResourceHelper.getColorId(this, "red", R.color.red)));
		}
	}

	@Override
	protected void loadData(boolean showProgress) {
		// Passing showProgress as false allows a refresh without the progress dialog.
		if (showProgress) {
			DialogUtil.showDialog(this, "提示", "");
		}

		// The profile request's result is handed to a BalanceCallback bound to this activity.
		super.loadUserProfile(new BalanceCallback(this));
	}

	@Override
	public void onClick(View view) {
		// Withdraw opens WithdrawActivity with no real-name or card check. The setEnabled(false)
		// from refreshBalance keeps a zero or negative balance from getting there.
		if (view.getId() == rechargeButton.getId()) {
			// Recharge needs only real-name status "1"; unlike the account screen, no bank card is
			// checked here.
			if ("1".equals(this.getCurrentUser().getRealNameAuthed())) {
				// 充值
				next(ChargeActivity.class, null, false);
			} else {
				// 跳转到实名认证页面
				next(RealNameActivity.class, null, false);
			}
		} else if (view.getId() == withdrawButton.getId()) {
			// 提现
			next(WithdrawActivity.class, null, false);
		} else if (view.getId() == aboutButton.getId()) {
			// 关于收益
			next(UserAboutProfitActivity.class, null, false);
		}
	}

	/**
	 * 生命周期
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads with the progress dialog each time the screen comes back.
		loadData(true);
	}
}

/*
 * Shows the signed-in user's account summary and sends taps on to the money, bank, history and
 * help screens. onCreate binds every view and then calls loadData, which checks the network before
 * starting an AccountLoadTask on a new thread. refreshUserInfo fills the views from the user
 * field, and onClick will not navigate while that field is still null. Recharge, bank and withdraw
 * taps are routed by getCurrentUser()'s real-name and bank card flags, each compared with the
 * string "1". A badge on the right header button shows how far the stored "newMsgCount" preference
 * is ahead of "msgCount", and opening messages sets the two equal.
 */
package com.mitavo.app.view.user;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.ui.img.CircleImageView;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.DeviceUtil;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.NetworkUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BasePullToRefreshScrollActivity;
import com.mitavo.app.view.recharge.BindBankCardActivity;
import com.mitavo.app.view.recharge.RealNameActivity;
import com.mitavo.app.view.recharge.stat2.BankCardActivity;
import com.mitavo.app.view.recharge.stat2.ChargeActivity;
import com.mitavo.app.view.recharge.stat2.WithdrawActivity;
import com.mitavo.app.view.stock.order.ObjectionsActivity;
import com.mitavo.app.view.stock.tradeorders.StockTradeOrdersActivity;
import com.readystatesoftware.viewbadger.BadgeView;

public class UserAccountActivity extends BasePullToRefreshScrollActivity implements OnClickListener {
	/**
	 * Created in onCreate after the views are bound; refreshUserInfo uses it to load the avatar
	 * image into avatarView.
	 */
	BitmapUtils bitmapUtils = null;
	/**
	 * Stays null until account data has been set; onClick checks it before any navigation, and
	 * refreshUserInfo assumes it is already set.
	 */
	User user = null;

	/**
	 * Handler bound to this activity; as a field initializer it exists before onCreate calls
	 * loadData.
	 */
	Handler handler = new AccountHandler(this);

	private CircleImageView avatarView;
	private Button withdrawButton;
	private ImageView versionImage;
	private Button rechargeButton;
	private Button rightHeaderButton;

	private TextView phoneText;
	private TextView balanceText;
	private TextView assetText;
	private TextView nameText;

	private LinearLayout detailLayout;
	private LinearLayout balanceLayout;
	private RelativeLayout historyLayout;
	private RelativeLayout userLayout;
	private RelativeLayout bankLayout;
	private RelativeLayout objectionLayout;
	private RelativeLayout opinionLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout courseLayout;
	private RelativeLayout shareLayout;
	private LinearLayout aboutLayout;

	/**
	 * Last value read from the "newMsgCount" preference; onHeaderRightClick stores it as
	 * "msgCount" so that the badge counts from there.
	 */
	private int newMsgCount;
	/**
	 * Attached to rightHeaderButton in bindViews, so bindViews must run before updateMessageBadge.
	 */
	private BadgeView messageBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before bindViews, because every findViewById there looks inside
		// it.
		setContentView(ResourceHelper.getLayoutId(this, "user_account", R.layout.user_account));
		super.setTitleWithButtons("我的账户", ResourceHelper.getDrawableId(this, "home", R.drawable.home),
				ResourceHelper.getDrawableId(this, "xinxi", R.drawable.xinxi));

		bindViews();

		this.bitmapUtils = new BitmapUtils(this);

		setupContent();

		// Starts the first account fetch; with no network this closes the screen instead.
		loadData(true);

		// 显示当前版本信息
		PackageInfo pi = DeviceUtil.getPackageInfo(this);
		// getPackageInfo can return null, and then the version text keeps its layout value;
		// otherwise versionName follows the label in small type.
		if (pi != null)
			((TextView) findViewById(ResourceHelper.getIdId(this, "sys_txt_version", R.id.sys_txt_version)))
					.setText(Html.fromHtml("示例理财   <small>" + pi.versionName + "</small>"));

		// 初始化友盟自动升级
		setupUmengUpdate();

		// Called only here and not in onRestart, so the badge is recomputed only when the activity
		// is created.
		updateMessageBadge();
	}

	@Override
	protected void onHeaderRightClick(View v) {
		// Saving the current newMsgCount as msgCount makes their difference zero, so a later
		// updateMessageBadge hides the badge until newMsgCount grows again.
		Editor editor = preferences.edit();
		editor.putInt("msgCount", newMsgCount);
		editor.commit();

		messageBadge.setVisibility(View.GONE);

		// 跳转到消息页面
		next(UserMessagesActivity.class, null, false);
	}

	private void updateMessageBadge() {
		// msgCount is the count already seen and newMsgCount the latest total; each defaults to 0
		// when the preference is absent.
		int oldCount = preferences.getInt("msgCount", 0);
		int newCount = preferences.getInt("newMsgCount", 0);
		newMsgCount = newCount;

		// Equal counts hide the badge; otherwise it shows the difference, so msgCount 3 and
		// newMsgCount 5 give "2".
		if ((newCount - oldCount) == 0) {
			messageBadge.setVisibility(View.GONE);
		} else {
			messageBadge.setVisibility(View.VISIBLE);
			messageBadge.setText((newCount - oldCount) + "");
			messageBadge.setTextSize(9);
			messageBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			// Offsets the badge by the header button's width at the moment this runs.
			messageBadge.setBadgeMargin(rightHeaderButton.getWidth(), 0);
			messageBadge.show();
		}
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		// 用户信息
		nameText = (TextView) findViewById(ResourceHelper.getIdId(this, "account_txt_name", R.id.account_txt_name));
		phoneText = (TextView) findViewById(ResourceHelper.getIdId(this, "account_txt_phone", R.id.account_txt_phone));

		balanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "account_txt_balance", R.id.account_txt_balance));
		assetText = (TextView) findViewById(ResourceHelper.getIdId(this, "account_txt_asset", R.id.account_txt_asset));

		detailLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_detail", R.id.account_btn_detail));
		detailLayout.setOnClickListener(this);

		avatarView = (CircleImageView) findViewById(ResourceHelper.getIdId(this, "account_img", R.id.account_img));
		avatarView.setOnClickListener(this);

		// 提现
		withdrawButton = (Button) findViewById(ResourceHelper.getIdId(this, "account_btn_withdraw", R.id.account_btn_withdraw));
		withdrawButton.setOnClickListener(this);

		// 充值
		rechargeButton = (Button) findViewById(ResourceHelper.getIdId(this, "account_btn_recharge", R.id.account_btn_recharge));
		rechargeButton.setOnClickListener(this);

		// 交易记录
		historyLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_history", R.id.account_btn_history));
		historyLayout.setOnClickListener(this);

		// 财务流水
		userLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_user", R.id.account_btn_user));
		userLayout.setOnClickListener(this);

		// 银行
		bankLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_bank", R.id.account_btn_bank));
		bankLayout.setOnClickListener(this);

		// 异议股
		objectionLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_objection",
				R.id.account_btn_objection));
		objectionLayout.setOnClickListener(this);

		balanceLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_balance", R.id.account_btn_balance));
		balanceLayout.setOnClickListener(this);

		// 意见反馈
		opinionLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_opinion", R.id.account_btn_opinion));
		opinionLayout.setOnClickListener(this);

		// 帮助中心
		helpLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_help", R.id.account_btn_help));
		helpLayout.setOnClickListener(this);

		// 新手必读
		courseLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_course", R.id.account_btn_course));
		courseLayout.setOnClickListener(this);

		// 分享下载
		shareLayout = (RelativeLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_share", R.id.account_btn_share));
		shareLayout.setOnClickListener(this);

		// 关于我们
		aboutLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "account_btn_about", R.id.account_btn_about));
		aboutLayout.setOnClickListener(this);

		// 版本图标
		versionImage = (ImageView) findViewById(ResourceHelper.getIdId(this, "sys_img_version", R.id.sys_img_version));
		versionImage.setOnClickListener(this);

		rightHeaderButton = (Button) findViewById(ResourceHelper.getIdId(this, "header_btn_right", R.id.header_btn_right));

		// Wraps the right header button so the message badge is drawn on it.
		messageBadge = new BadgeView(this, rightHeaderButton);

	}

	/**
	 * 加载用户信息
	 */
	final void refreshUserInfo() {

		// Needs user to be set. The mobile must have at least 3 characters and the available
		// balance must parse as a double, or this throws.
		nameText.setText(user.getNickName());
		String mobile = user.getMobile();
		// Keeps only the first and last three characters, so "13812345678" becomes "138 *****
		// 678".
		mobile = mobile.substring(0, 3) + " ***** " + mobile.substring(mobile.length() - 3);
		phoneText.setText(mobile);
		balanceText.setText(Html.fromHtml("可用余额<br/><font color='#de2d2c'>" + user.getAvailableBalance() + "</font>"));
		assetText.setText(Html.fromHtml("总资产<br/>" + user.getTotalAssets()));
		// A zero or negative balance disables withdrawal and greys the button; a positive one
		// restores the enabled red style, undoing any earlier refresh.
		if (Double.parseDouble(user.getAvailableBalance()) <= 0) {
			withdrawButton.setEnabled(false);

			withdrawButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_sell_gray",
					R.drawable.shape_btn_sell_gray));
			withdrawButton.setTextColor(Color.WHITE);
		} else {
			withdrawButton.setEnabled(true);
			withdrawButton.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_btn_red2", R.drawable.shape_btn_red2));

			withdrawButton.setTextColor(getResources().getColor(ResourceHelper.getColorId(this, "red", R.color.red)));
		}

		// Only an empty avatar view gets filled, so later refreshes keep a picture that is already
		// shown.
		if (avatarView.getDrawable() == null) {
			avatarView.setImageDrawable(null);
			if (!StringUtils.isEmpty(user.getAvatar()))
				bitmapUtils.display(avatarView, user.getAvatar());
			else {
				// Setting only the background leaves getDrawable() null, so each later refresh
				// tries the avatar URL again.
				avatarView.setBackgroundResource(ResourceHelper.getDrawableId(this, "user2", R.drawable.user2));

			}
		}
	}

	@Override
	protected void loadData(final boolean showProgress) {
		try {
			// With no network the user gets a toast and finish() closes the screen, so no fetch is
			// started.
			if (NetworkUtils.isNetworkAvailable(this)) {
				// Passing showProgress as false lets a caller refresh without the progress dialog.
				if (showProgress)
					DialogUtil.showDialog(this, "提示", "");

				// The fetch runs on its own thread, so this method returns at once without
				// touching the views.
				new Thread(new AccountLoadTask(this)).start();
			} else {
				// 提示网络未连接
				ToastHelper.makeToast(this, "请检查网络是否已连接", 0).show();
				finish();
			}
		} catch (Exception e) {
			// Any exception from the network check or the thread start is printed and swallowed,
			// and the screen stays open.
			e.printStackTrace();
		}
	}

	/**
	 * 生命周期
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the screen fetches the account again with the progress dialog shown.
		loadData(true);
		setupUmengUpdate();
		// The version label is hidden after a restart.
		findViewById(ResourceHelper.getIdId(this, "account_txt_version", R.id.account_txt_version)).setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {

		// Until the account has loaded, every tap only shows a retry toast.
		if (user == null) {
			ToastHelper.makeToast(this, "网络连接不稳定，请重试", 0).show();
			return;
		}

		if (view.getId() == rechargeButton.getId()) {
			// The routing below reads getCurrentUser(), not the user field checked above.
			AnalyticsHelper.onEvent(this, "ReChargeClick");
			// 充值
			if ("1".equals(this.getCurrentUser().getRealNameAuthed())) {
				// Recharge needs a bank card with a non-blank number; without one the user goes to
				// binding. Without real-name status "1" the user goes to RealNameActivity instead.
				if (this.getCurrentUser().getBankCard() != null
						&& !StringUtils.isEmpty(this.getCurrentUser().getBankCard().getCardNo(), true))
					next(ChargeActivity.class, null, false);
				else {
					next(BindBankCardActivity.class, null, false);
				}
			} else {
				AnalyticsHelper.onEvent(this, "RealNameAuthClick");
				// 跳转到实名认证页面
				next(RealNameActivity.class, null, false);
			}
		} else if (view.getId() == bankLayout.getId()) {

			// Bank management also needs real-name status first. After that, bankCardBinded "1"
			// opens card management, and any other value asks in a dialog before binding.
			if (!"1".equals(this.getCurrentUser().getRealNameAuthed())) {
				// 未实名认证
				AnalyticsHelper.onEvent(this, "RealNameAuthClick");
				// 跳转到实名认证页面
				next(RealNameActivity.class, null, false);

			} else {
				if ("1".equals(this.getCurrentUser().getBankCardBinded())) {
					// Next bank
					AnalyticsHelper.onEvent(this, "BankManageClick");
					next(BankCardActivity.class, null, false);
				} else {

					// The positive button leads to BindBankCardActivity and the negative one only
					// dismisses; each logs its own analytics event.
					DialogBuilder builder = new DialogBuilder(this);
					builder.setMessage("您还没有绑定银行卡，请先绑定一张借记卡");
					builder.setPositiveButton("去绑卡",
							ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AnalyticsHelper.onEvent(UserAccountActivity.this, "BankCard");
							dialog.dismiss();
							// 跳转到绑定银行卡
							UserAccountActivity.this.next(BindBankCardActivity.class, null, false);
						}
					});

					builder.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AnalyticsHelper.onEvent(UserAccountActivity.this, "BankCardCancel");
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}

		} else if (view.getId() == withdrawButton.getId()) {

			// Uses the same real-name check as the bank entry, but without bankCardBinded "1" it
			// goes straight to binding with no dialog.
			if (!"1".equals(this.getCurrentUser().getRealNameAuthed())) {
				// 未实名认证
				AnalyticsHelper.onEvent(this, "RealNameAuthClick");
				// 跳转到实名认证页面
				next(RealNameActivity.class, null, false);

			} else {
				if ("1".equals(this.getCurrentUser().getBankCardBinded())) {
					// Next withdraw
					next(WithdrawActivity.class, null, false);
				} else {
					AnalyticsHelper.onEvent(this, "BindBankClick");

					next(BindBankCardActivity.class, null, false);

				}
			}

		} else if (view.getId() == detailLayout.getId()) {
			AnalyticsHelper.onEvent(this, "UserDetail");
			next(UserDetailActivity.class, null, false);
		} else if (view.getId() == balanceLayout.getId()) {
			AnalyticsHelper.onEvent(this, "UserBalance");
			next(UserBalanceActivity.class, null, false);
		} else if (view.getId() == historyLayout.getId()) {
			AnalyticsHelper.onEvent(this, "StockHistory");
			next(StockTradeOrdersActivity.class, null, false);
		} else if (view.getId() == objectionLayout.getId()) {
			AnalyticsHelper.onEvent(this, "Objections");
			next(ObjectionsActivity.class, null, false);
		} else if (view.getId() == opinionLayout.getId()) {
			AnalyticsHelper.onEvent(this, "Feedback");
			next(FeedbackActivity.class, null, false);
		} else if (view.getId() == userLayout.getId()) {
			AnalyticsHelper.onEvent(this, "Account");
			next(UserFundTradeOrdersActivity.class, null, false);
		} else if (view.getId() == courseLayout.getId()) {
			AnalyticsHelper.onEvent(this, "Course");
			// HtmlActivity gets matching key and value arrays: name "教程" with type "1" here, and
			// "帮助中心" with type "2" for help.
			next(HtmlActivity.class, new String[] { "name", "type" }, new String[] { "教程", "1" }, false);
		} else if (view.getId() == helpLayout.getId()) {
			AnalyticsHelper.onEvent(this, "About");
			next(HtmlActivity.class, new String[] { "name", "type" }, new String[] { "帮助中心", "2" }, false);
		} else if (view.getId() == versionImage.getId()) {
		} else if (view.getId() == aboutLayout.getId()) {
			// 跳转到关于我们页面
			next(AboutActivity.class, null, false);
		} else if (view.getId() == shareLayout.getId()) {
			next(ShareActivity.class, null, false);
		}
	}

	/**
	 * 初始化友盟自动升级
	 */
	private void setupUmengUpdate() {
		// Called from onCreate and again from onRestart, so the whole sequence runs again on each
		// return, including registering a new UpdateCallback.
		com.umeng.update.c.c(false);
		com.umeng.update.c.a((String) null);
		com.umeng.update.c.b(false);
		// 定义回调
		com.umeng.update.c.a(new UpdateCallback(this));
		// 友盟自动升级
		com.umeng.update.c.a(this);
	}
}

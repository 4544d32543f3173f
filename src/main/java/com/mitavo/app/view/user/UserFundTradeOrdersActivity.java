package com.mitavo.app.view.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.user.FundTradeOrdersAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.user.FundTradeOrdersReqData;
import com.mitavo.app.ui.menu.TextMenu;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BasePullToRefreshActivity;

/**
 * 财务流水: the user's fund records, newest first, a page at a time. The header's right button
 * shows the chosen kind and opens the filter menu (FundTradeOrdersFilterListener).
 */
public class UserFundTradeOrdersActivity extends BasePullToRefreshActivity {
	/** The filter's labels and their values, the fund command (0: all). */
	static final String[] FILTER_LABELS = { "不限", "充值", "提现", "服务费", "冻结保证金", "解冻保证金", "交易盈利", "交易亏损",
			"冻结延期费", "退还延期费" };
	static final String[] FILTER_VALUES = { "0", "1", "2", "5", "3", "4", "8", "7", "10", "9" };

	FundTradeOrdersAdapter adapter;
	int filterType = 0;
	TextView filterText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_fund_trade_orders", R.layout.user_fund_trade_orders));
		super.setTitleWithLeftButton("财务流水", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		filterText = headerRightButton;

		initListView();
		initEvents();
		initViews();
		loadData(true, true);
	}

	@Override
	protected void initListView() {
		super.initListView();
		adapter = new FundTradeOrdersAdapter(this, null);
		listView.setAdapter(adapter);
	}

	/** Loads the page pageIndex of the chosen kind; replace: the page replaces the list. */
	void loadData(boolean showProgress, boolean replace) {
		FundTradeOrdersReqData data = new FundTradeOrdersReqData();
		data.setPageIndex(pageIndex);
		data.setPageSize(10);
		data.setFilterType(filterType);
		getRequester().post(getUserToken(), data, SystemDataInterface.FUND_TRADE_ORDERS_URL,
				new FundTradeOrdersCallback(this, replace), showProgress, "");
	}

	@Override
	protected void onLoadData(boolean isRefresh) {
		loadData(false, isRefresh);
	}

	void setFilterText(TextView view, String text) {
		view.setText(text);
	}

	@Override
	protected void onHeaderRightClick(View v) {
		new TextMenu(this, FILTER_LABELS, FILTER_VALUES, new FundTradeOrdersFilterListener(this)).showAsDropDown(filterText);
	}
}

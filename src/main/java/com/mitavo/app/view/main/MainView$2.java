package com.mitavo.app.view.main;

import android.view.View;

import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.AnalyticsHelper;

class MainView$2 implements View.OnClickListener {
	final MainView mainView;
	
	MainView$2(MainView mainview) {
		mainView = mainview;
	}

	@Override
	public void onClick(View view) {
		// Logs the RecentlyBrowsedStockList event, then opens list type "2" from the latest-read
		// URL.
		AnalyticsHelper.onEvent(mainView.context,
				"RecentlyBrowsedStockList");
		mainView.openMore(
				"2", "最近浏览",
				SystemDataInterface.LATEST_READ_STOCK_LIST_URL);
	}
}

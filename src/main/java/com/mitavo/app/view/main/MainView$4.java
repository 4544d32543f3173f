package com.mitavo.app.view.main;

import android.view.View;

import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.AnalyticsHelper;

class MainView$4 implements View.OnClickListener {
	final MainView mainView;

	MainView$4(MainView mainview) {
		mainView = mainview;
	}

	@Override
	public void onClick(View view) {
		// Logs the HeavyStockList event, then opens list type "4" from the heavy-stock URL.
		AnalyticsHelper.onEvent(mainView.context,
				"HeavyStockList");
		mainView.openMore("4",
				"道友重仓",
				SystemDataInterface.HEAVY_STOCK_LIST_URL);
	}
}

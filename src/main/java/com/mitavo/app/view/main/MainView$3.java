package com.mitavo.app.view.main;

import android.view.View;

import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.AnalyticsHelper;

class MainView$3 implements View.OnClickListener {
	final MainView mainView;

	MainView$3(MainView mainview) {
		mainView = mainview;
	}

	@Override
	public void onClick(View view) {
		// Logs the HotStockList event, then opens list type "3" from the hot-stock URL.
		AnalyticsHelper.onEvent(mainView.context,
				"HotStockList");
		mainView.openMore("3",
				"道友热买",
				SystemDataInterface.HOT_STOCK_LIST_URL);
	}
}

package com.mitavo.app.view.main;

import android.view.View;

import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.AnalyticsHelper;

class MainView$1 implements View.OnClickListener {
	final MainView mainView;
	
	MainView$1(MainView mainview) {
		mainView = mainview;
	}

	@Override
	public void onClick(View view) {
		// Logs the FavouriteStockList event, then opens list type "1" from the favourite-stock
		// URL.
		AnalyticsHelper.onEvent(mainView.context,
				"FavouriteStockList");
		mainView.openMore(
				"1", "自选股票",
				SystemDataInterface.FAVOURITE_STOCK_LIST_URL);
	}
}

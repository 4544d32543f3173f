package com.mitavo.app.view.stock.detail;

import android.view.View;

/**
 * Moves the pager to one page. Clicks that arrive before the pager exists are ignored.
 */
class StockMarketActivity$StockOnClickListener implements View.OnClickListener {

	final StockMarketActivity activity;
	/**
	 * This must equal the page index in StockMarketActivity.pageViews.
	 */
	private int tabIndex = 0;

	public StockMarketActivity$StockOnClickListener(StockMarketActivity stockmarketactivity, int tabIndex) {
		super();
		this.activity = stockmarketactivity;
		this.tabIndex = 0;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		if (activity.pager != null) {
			activity.pager.setCurrentItem(tabIndex);
		}
	}
}

package com.mitavo.app.view.main;

import com.mitavo.app.utils.Callback;

class SearchStockReloadCallback implements Callback {

	private final SearchStockActivity activity;
	
	SearchStockReloadCallback(SearchStockActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The keyboard's confirm key runs the search again.
	 */
	@Override
	public void onDone() {
		activity.searchStocks();
	}
}

package com.mitavo.app.view.main;

import com.mitavo.app.utils.Callback;

class SearchStockReloadCallback implements Callback {

	private final SearchStockActivity activity;
	
	SearchStockReloadCallback(SearchStockActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * When the reload is done, the activity's receivers are unregistered.
	 */
	@Override
	public void onDone() {
		activity.unregisterReceivers();
	}
}

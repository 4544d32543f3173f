/*
 * An idle handler for SearchStockActivity that does no work; returning false removes it from the
 * queue after its first run.
 */
package com.mitavo.app.view.main;

import android.os.MessageQueue;

class SearchStockIdleHandler implements MessageQueue.IdleHandler {

	final private SearchStockActivity activity;
	
	SearchStockIdleHandler(SearchStockActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public boolean queueIdle() {
		return false;
	}

}

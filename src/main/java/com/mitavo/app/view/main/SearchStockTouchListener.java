package com.mitavo.app.view.main;

import android.view.MotionEvent;
import android.view.View;

class SearchStockTouchListener implements View.OnTouchListener {

	private final SearchStockActivity activity;
	
	SearchStockTouchListener(SearchStockActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Sets up the custom keyboard, which then takes over the field's touch listener. Returns false
	 * so the touch is not consumed and the view still handles it as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.attachKeyboard();
		return false;
	}

}

/*
 * Receives a request result for MainActivity and discards it; both the success and the failure
 * methods are empty.
 */
package com.mitavo.app.view.main;

import com.mitavo.app.common.ResultCallback;

class MainEmptyCallback implements ResultCallback {
	final MainActivity activity;

	MainEmptyCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
	}

	@Override
	public void onFailure(String errMsg) {
	}
}

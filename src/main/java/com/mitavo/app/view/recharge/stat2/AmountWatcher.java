package com.mitavo.app.view.recharge.stat2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the amount again after each edit, so its warning follows the typing.
 */
class AmountWatcher implements TextWatcher {
	final ChargeActivity activity;

	AmountWatcher(ChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.validateAmount();
	}
}

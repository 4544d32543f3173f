package com.mitavo.app.view.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.mitavo.app.utils.StringUtils;

class SearchStockTextWatcher implements TextWatcher {

	private final SearchStockActivity activity;
	
	SearchStockTextWatcher(SearchStockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Reads activity.searchEdit rather than s. An empty box reloads the history and clears the old
	 * results; any text searches the local stock table.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (StringUtils.isEmpty(activity.searchEdit.getText().toString())) {
			activity.loadHistory();
			activity.resultAdapter.clearStocks();
			activity.resultAdapter.notifyDataSetInvalidated();
		} else {
			activity.searchStocks();
		}
	}

}

/*
 * Re-filters the city list on every edit of the search box by passing the whole current text to
 * filterCities; the before and after hooks do nothing.
 */
package com.mitavo.app.view.recharge;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
    final RechargeChooseCityActivity activity;

    CitySearchWatcher(RechargeChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for every change, including deletions, so clearing the box passes an empty
        // string.
        activity.filterCities(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

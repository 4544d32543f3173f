/*
 * Returns the tapped city to the caller. The MarketInfo at the tapped position is read from the
 * adapter, its code, name and price go back as extras province, city and cityCode under result
 * code 1, and the picker closes.
 */
package com.mitavo.app.view.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitavo.app.utils.MarketInfo;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeChooseCityActivity activity;

    CityItemClickListener(RechargeChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter, so the position refers to whatever the adapter
        // currently holds.
        MarketInfo market = (MarketInfo) activity.cityAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("province", market.getCode());
        intent.putExtra("city", market.getName());
        intent.putExtra("cityCode", market.getPrice());
        activity.setResult(1, intent);
        activity.finish();
    }
}

/*
 * Feeds the city picker by parsing the areas JSON reply into AreasResponse, storing its payload in
 * the activity's areas field and refreshing the city list; a failure only shows its message as a
 * warning.
 */
package com.mitavo.app.view.recharge;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.recharge.AreasResponse;
import com.mitavo.app.utils.JsonUtil;

class AreasCallback implements ResultCallback {
    final RechargeChooseCityActivity activity;

    AreasCallback(RechargeChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        AreasResponse response = JsonUtil.fromJson(json, AreasResponse.class);
        // The data is stored before refreshCityList runs, so the refresh sees the new areas.
        activity.areas = response.getResponse();
        activity.refreshCityList();
    }

    @Override
    public void onFailure(String message) {
        activity.showWarning(message);
    }
}

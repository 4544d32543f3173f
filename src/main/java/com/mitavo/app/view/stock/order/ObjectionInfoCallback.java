/*
 * Handles the reply to the single-objection request from ObjectionInfoActivity. The JSON body is
 * parsed into an ObjectionResponse, and the objection is shown only if checkResponse accepts it.
 * On failure, the error text is shown as a warning.
 */
package com.mitavo.app.view.stock.order;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionResponse;
import com.mitavo.app.utils.JsonUtil;

class ObjectionInfoCallback implements ResultCallback {

    final ObjectionInfoActivity infoActivity;

    ObjectionInfoCallback(ObjectionInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onSuccess(String response) {
        ObjectionResponse objectionResponse = JsonUtil.fromJson(response, ObjectionResponse.class);
        if (infoActivity.checkResponse(objectionResponse)) {
        	infoActivity.showObjection(objectionResponse.getResponse());
        }
    }


    @Override
    public void onFailure(String errorResponse) {
    	infoActivity.showWarning(errorResponse);
    }
}

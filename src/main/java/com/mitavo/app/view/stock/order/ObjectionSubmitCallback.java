/*
 * Handles the reply to an objection submitted from ObjectionActivity. A body that parses into a
 * BaseResponse and passes checkResponse opens a dialog reporting success. Its confirm button
 * dismisses the dialog and finishes the form. On failure the form stays open with the error shown
 * as a warning, so the user can submit again.
 */
package com.mitavo.app.view.stock.order;

import android.content.DialogInterface;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.JsonUtil;

class ObjectionSubmitCallback implements ResultCallback {

    final ObjectionActivity objectionActivity;

    ObjectionSubmitCallback(ObjectionActivity objectionActivity) {
        this.objectionActivity = objectionActivity;
    }

    @Override
    public void onSuccess(String response) {
        BaseResponse baseResponse = JsonUtil.fromJson(response, BaseResponse.class);
        if (objectionActivity.checkResponse(baseResponse)) {
            DialogBuilder builder = new DialogBuilder(objectionActivity);
            builder.setMessage("异议申报成功");
            builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The form is finished only on confirm, so the success dialog stays up until
                    // the user acknowledges it.
                    objectionActivity.finish();
                }
            });
            builder.create().show();
        }
    }


    @Override
    public void onFailure(String errorResponse) {
        objectionActivity.showWarning(errorResponse);
    }
}

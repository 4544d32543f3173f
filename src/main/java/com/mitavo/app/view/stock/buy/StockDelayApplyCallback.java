/*
 * Turns the reply to an extension application into a warning dialog on StockDelayActivity. A
 * successful BaseResponse shows a fixed acceptance message with both flags true. Any other reply
 * shows a failure heading followed by the server message, with both flags false.
 */
package com.mitavo.app.view.stock.buy;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.JsonUtil;

class StockDelayApplyCallback implements ResultCallback {
    final StockDelayActivity activity;

    StockDelayApplyCallback(StockDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        BaseResponse response = JsonUtil.fromJson(resp, BaseResponse.class);
        if (response.isSuccess()) {
            activity.showWarnDialog("申请成功<br/>延期结果将于15:00前通过消息中心反馈，请届时注意查看", true, true);
        } else {
            // The server message is concatenated as it is, so a null message appears as the text
            // null.
            activity.showWarnDialog("申请失败<br/>" + response.getMessage(), false, false);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.dismissDialog();
        activity.showToast(errorMsg);
    }
}

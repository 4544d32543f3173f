/*
 * Reacts to the end of a balance request by reading the current user from StockBuyActivity; the
 * response body is ignored. If there is a user, the available balance is written into
 * availableBalanceText in highlighted HTML and the split view is shown. If there is no user, the
 * split view is hidden and the text keeps its previous value.
 */
package com.mitavo.app.view.stock.buy;

import android.text.Html;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.ResourceHelper;

class BalanceCallback implements ResultCallback {
    final StockBuyActivity activity;

    BalanceCallback(StockBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        User user = activity.getCurrentUser();
        if (user != null) {
            activity.availableBalanceText.setText(Html.fromHtml("账户可用<br/><font color='#de2d2c'>" + user.getAvailableBalance() + "</font>"));

            activity.findViewById(ResourceHelper.getIdId(activity, "wfs_view_split", R.id.wfs_view_split)).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(ResourceHelper.getIdId(activity, "wfs_view_split", R.id.wfs_view_split)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}

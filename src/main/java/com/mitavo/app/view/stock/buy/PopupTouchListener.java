/*
 * Dismisses the buy-confirmation popup when a touch is lifted above its panel, by comparing the
 * touch y inside contentView with the top of the panel.
 */
package com.mitavo.app.view.stock.buy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

class PopupTouchListener implements View.OnTouchListener {
    final StockBuyConfirmView popup;
    final Activity activity;

    PopupTouchListener(StockBuyConfirmView popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int panelTop = popup.contentView.findViewById(ResourceHelper.getIdId(activity, "sbc_layout_pop", R.id.sbc_layout_pop)).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < panelTop) {
                popup.dismiss();
            }
        }
        // Every event is consumed, including ACTION_DOWN, so the later ACTION_UP still reaches
        // this listener. For example, with a panel top of 600, a release at y 200 dismisses the
        // popup and one at y 700 does not.
        return true;
    }
}

/*
 * Handles one page of trade info for MainTradeView. It stores the page on the view and calls
 * refBasic to pick the placeholder text. It then chooses between two layouts. When nothing is
 * available, it pushes the main layout down by a third of the screen. Otherwise it fills the
 * adapter and advances the page counter. It reads and writes the view's package-private fields, so
 * the view's initListView must already have bound tradeAdapter and mainLayout.
 */
package com.mitavo.app.view.main;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.StockTradeInfoResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

class MainTradeCallback implements ResultCallback {
    final MainTradeView view;
    final boolean isRefresh;
    final DisplayMetrics dm;

    MainTradeCallback(MainTradeView view, DisplayMetrics dm, boolean isRefresh) {
        this.view = view;
        this.dm = dm;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String result) {
        StockTradeInfoResponse response = JsonUtil.fromJson(result, StockTradeInfoResponse.class);
        if (response != null && response.isSuccess()) {
            if (response.getResponse() == null) {
                return;
            }

            // tradeItems is replaced before refBasic runs, so refBasic judges the page that just
            // arrived.
            view.tradeItems = response.getResponse().getItems();
            view.refBasic();

            // The empty layout needs three things: tradeMsgLayout was found, the new page is empty
            // and the adapter holds nothing from earlier pages. For example, with heightPixels
            // 1920 the top margin becomes 640.
            if (view.tradeMsgLayout != null && StringUtils.isEmpty(view.tradeItems) && StringUtils.isEmpty(view.tradeAdapter.getItems())) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
                layoutParams.topMargin = dm.heightPixels / 3;
                view.mainLayout.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                view.mainLayout.setLayoutParams(layoutParams);
                // pageIndex advances only when this page had items, so after an empty page the
                // next load-more asks for the same page again.
                if (!StringUtils.isEmpty(view.tradeItems)) {
                    view.pageIndex = view.pageIndex + 1;
                }
                // A refresh replaces the adapter's contents, even with null; a load-more appends,
                // and a null page is skipped.
                if (isRefresh) {
                    view.tradeAdapter.setItems(view.tradeItems);
                } else if (view.tradeItems != null) {
                    view.tradeAdapter.addItems(view.tradeItems);
                }
                view.tradeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}

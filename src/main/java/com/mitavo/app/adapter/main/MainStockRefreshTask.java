/*
 * Runnable posted by SellOrderCallback that calls refMainStock(false) on its adapter's
 * stockSellView.
 */
package com.mitavo.app.adapter.main;

class MainStockRefreshTask implements Runnable {

    final SellOrderCallback callback;

    MainStockRefreshTask(SellOrderCallback sellOrderCallback) {
        this.callback = sellOrderCallback;
    }

    @Override
    public void run() {
        callback.adapter.stockSellView.refMainStock(false);
    }
}

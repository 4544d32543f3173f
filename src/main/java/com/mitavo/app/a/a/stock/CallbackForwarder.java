/*
 * Relays the result of the hasFavourites true delete request from postFavouriteStocks to the
 * caller's callback unchanged. A null callback drops both success and failure.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;

class CallbackForwarder implements ResultCallback {
    private final StockRepository owner;
    private final ResultCallback callback;

    CallbackForwarder(StockRepository stockRepository, ResultCallback resultCallback) {
        owner = stockRepository;
        callback = resultCallback;
    }


    @Override
    public void onSuccess(String text) {
        if (callback != null) {
            callback.onSuccess(text);
        }
    }

    @Override
    public void onFailure(String text) {
        if (callback != null) {
            callback.onFailure(text);
        }
    }
}

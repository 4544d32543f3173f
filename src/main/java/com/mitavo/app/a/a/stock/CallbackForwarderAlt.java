package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;

/**
 * Same pass-through as CallbackForwarder, used for the hasFavourites false post. A
 * null callback drops results.
 */
class CallbackForwarderAlt implements ResultCallback {
    private final StockRepository owner;
    private final ResultCallback callback;

    CallbackForwarderAlt(StockRepository stockRepository, ResultCallback resultCallback) {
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

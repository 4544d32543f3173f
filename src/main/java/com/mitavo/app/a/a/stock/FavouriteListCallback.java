/*
 * Receives the server favourite list requested by fetchFavouriteList and hands the raw JSON to a
 * FavouriteListParser on a new thread. Failures are ignored.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;

class FavouriteListCallback implements ResultCallback {
    final StockRepository owner;

    FavouriteListCallback(StockRepository stockRepository) {
        owner = stockRepository;
    }


    @Override
    public void onSuccess(String text) {
        new Thread(new FavouriteListParser(this, text)).start();
    }

    @Override
    public void onFailure(String text) {

    }
}

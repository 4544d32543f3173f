/*
 * Applies the server favourite list to the local stock table off the main thread. Each returned
 * stock is marked as a favourite through the owning repository's toggleFavourite.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockListResponse;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.utils.JsonUtil;

import java.util.List;

class FavouriteListParser implements Runnable {
    private final FavouriteListCallback owner;
    private final String json;

    FavouriteListParser(FavouriteListCallback favouriteListCallback, String text) {
        owner = favouriteListCallback;
        json = text;
    }

    @Override
    public void run() {
        StockListResponse stockListResponse = JsonUtil.fromJson(json, StockListResponse.class);
        boolean canParse = stockListResponse != null
                && stockListResponse.isSuccess()
                && stockListResponse.getResponse() != null;
        // A response that cannot be parsed, is unsuccessful or has no body leaves the table
        // untouched.
        if (canParse) {
            List<Stock> stockList = stockListResponse.getResponse().getItems();
            // Walking backwards stamps the first server item last, so its favouriteTime is no
            // earlier than any other's when queryFavouriteStocks sorts by it.
            for (int i = stockList.size() - 1; i >= 0; i--) {
                Stock stock = stockList.get(i);
                StockDetail stockDetail = new StockDetail();
                stockDetail.setStockName(stock.getStockName());
                stockDetail.setStockCode(stock.getStockCode());
                stockDetail.setStockMarket(stock.getStockMarket());
                stockDetail.setHaveFavourite(false);
                // With the flag false and reverse false, toggleFavourite sets the row to 1 with
                // the current time. Stocks with no local row are skipped.
                owner.owner.toggleFavourite(stockDetail, false);
            }
        }
    }
}

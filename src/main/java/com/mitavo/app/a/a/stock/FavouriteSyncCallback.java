/*
 * Second step of syncFavourites when rows with haveFavourite 2 exist. After their delete request
 * succeeds, it posts the haveFavourite 1 rows, and FavouriteReloadCallback then reloads the list.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.JsonUtil;

import java.util.List;

class FavouriteSyncCallback implements ResultCallback {
    /**
     * These fields are package-visible so FavouriteReloadCallback can reach owner and token.
     */
    final StockRepository owner;
    final List detailList;
    final UserToken token;

    FavouriteSyncCallback(StockRepository stockRepository, List list, UserToken userToken) {
        owner = stockRepository;
        detailList = list;
        token = userToken;
    }

    @Override
    public void onSuccess(String text) {
        BaseResponse baseResponse = JsonUtil.fromJson(text, BaseResponse.class);
        owner.postFavouriteStocks(detailList, false, token, new FavouriteReloadCallback(this));
    }

    @Override
    public void onFailure(String text) {

    }
}

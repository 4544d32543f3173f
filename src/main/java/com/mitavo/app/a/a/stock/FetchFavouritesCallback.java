/*
 * Used by syncFavourites when there are no haveFavourite 2 rows. After the single post of the
 * haveFavourite 1 rows succeeds, it reloads the server favourite list with the same token. A
 * failed post stops there.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.JsonUtil;

class FetchFavouritesCallback implements ResultCallback {

    private final StockRepository owner;
    private final UserToken token;

    FetchFavouritesCallback(StockRepository stockRepository, UserToken userToken) {
        owner = stockRepository;
        token = userToken;
    }

    @Override
    public void onSuccess(String text) {
        BaseResponse baseResponse = JsonUtil.fromJson(text, BaseResponse.class);
        owner.fetchFavouriteList(token);
    }

    @Override
    public void onFailure(String text) {

    }
}

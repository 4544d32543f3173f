/*
 * Final step of the two-request favourite sync. Once the haveFavourite 1 rows have been posted, it
 * reloads the server favourite list using the token kept by the parent FavouriteSyncCallback. A
 * failure ends the chain.
 */
package com.mitavo.app.a.a.stock;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.utils.JsonUtil;

class FavouriteReloadCallback implements ResultCallback {
    private final FavouriteSyncCallback parent;

    FavouriteReloadCallback(FavouriteSyncCallback favouriteSyncCallback) {
        parent = favouriteSyncCallback;
    }

    @Override
    public void onSuccess(String text) {
        BaseResponse baseResponse = JsonUtil.fromJson(text, BaseResponse.class);
        parent.owner.fetchFavouriteList(parent.token);
    }

    @Override
    public void onFailure(String text) {

    }
}

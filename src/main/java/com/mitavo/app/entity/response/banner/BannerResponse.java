/*
 * A BaseResponse carrying a BannerItems payload in response, null until setResponse assigns one.
 */
package com.mitavo.app.entity.response.banner;

import com.mitavo.app.entity.response.BaseResponse;

public class BannerResponse extends BaseResponse {

    private BannerItems response;

    public BannerItems getResponse() {
        return response;
    }

    public void setResponse(BannerItems response) {
        this.response = response;
    }
}

/*
 * A BaseResponse whose response field carries ProductRecommendItems, which in turn hold the item
 * list; it is null until set.
 */
package com.mitavo.app.entity.response.main;

import com.mitavo.app.entity.response.BaseResponse;

public class ProductRecommendResponse extends BaseResponse {

    private ProductRecommendItems response;

    public ProductRecommendItems getResponse() {
        return response;
    }

    public void setResponse(ProductRecommendItems response) {
        this.response = response;
    }
}

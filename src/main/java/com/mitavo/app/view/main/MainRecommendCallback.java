package com.mitavo.app.view.main;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.main.ProductRecommendResponse;
import com.mitavo.app.utils.JsonUtil;

class MainRecommendCallback implements ResultCallback {
	final MainP2pActivity activity;

	MainRecommendCallback(MainP2pActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ProductRecommendResponse response = JsonUtil.fromJson(result, ProductRecommendResponse.class);
		if(activity.checkResponse(response)){
			// The product list is replaced as a whole, then the product pages are built again.
			activity.productList = response.getResponse().getItems();
			activity.buildProductPages();
		}
	}

	@Override
	public void onFailure(String errMsg) {
		// On failure the error is shown and the product list is kept.
		activity.showWarning(errMsg);
	}

}

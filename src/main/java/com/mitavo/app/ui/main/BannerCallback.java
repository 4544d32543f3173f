/*
 * Handles the banner request's result for a SlideShowView. A successful JSON response replaces the
 * view's banner list, rebuilds its pages and dots, and starts auto scrolling. A failure only logs
 * a non-empty message.
 */
package com.mitavo.app.ui.main;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.banner.Banner;
import com.mitavo.app.entity.response.banner.BannerResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class BannerCallback implements ResultCallback{
	final SlideShowView owner;

	BannerCallback(SlideShowView view) {
		owner = view;
	}

	@Override
	public void onSuccess(String result) {
		BannerResponse response=JsonUtil.fromJson(result, BannerResponse.class);
		// A failed parse, an unsuccessful flag or a missing body leaves the current banners and
		// pages as they are.
		if (response!=null&&response.isSuccess()&&response.getResponse()!=null) {
			List<Banner> banners=response.getResponse().getItems();
			// The old list is emptied before the new one takes its place.
			if (!StringUtils.isEmpty(owner.banners)) {
				owner.banners.clear();
				owner.banners=null;
			}
			owner.banners=banners;
			// Pages are rebuilt before the timer starts, so the first tick counts the new pages.
			owner.resetViews();
			owner.startAutoScroll();
		}
	}
	@Override
	public void onFailure(String msg) {
		if (!StringUtils.isEmpty(msg, true)) {
			LogUtils.e(msg);
		}
	}
	
}

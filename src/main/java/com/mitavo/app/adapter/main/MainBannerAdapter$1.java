package com.mitavo.app.adapter.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitavo.app.entity.response.banner.Banner;
import com.mitavo.app.view.user.HtmlActivity;

/**
 * Banner click of BannerPagerAdapter: opens the banner's page in HtmlActivity, as SlideShowView's
 * banners do.
 */
class MainBannerAdapter$1 implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	final Banner banner;

	MainBannerAdapter$1(BannerPagerAdapter adapter, Banner banner) {
		this.adapter = adapter;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("name", banner.getActionParam().getTitle());
		bundle.putString("url", banner.getActionParam().getUrl());
		Intent intent = new Intent(adapter.activity, HtmlActivity.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}

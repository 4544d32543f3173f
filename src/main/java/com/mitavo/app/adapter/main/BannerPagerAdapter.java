/*
 * Shows one image page per banner in a ViewPager. instantiateItem inflates the item layout, hands
 * the banner's image URL to a shared BitmapUtils loader, adds the page to the container and puts a
 * click listener on the image. The listener opens HtmlActivity with the banner's title and URL.
 * destroyItem takes the same page out of both the container and the views list. Because the
 * inflated view itself serves as the page key, isViewFromObject only needs an identity check.
 */
package com.mitavo.app.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.banner.Banner;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.user.HtmlActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	/**
	 * Kept by reference, not copied; getCount and instantiateItem both read positions from it.
	 */
	private List<Banner> banners;
	private List<View> views = new ArrayList<View>();
	Activity activity;
	private BitmapUtils imageLoader;// 图片加载器

	public BannerPagerAdapter(Activity activity, List<Banner> banners) {
		this.activity = activity;
		this.banners = banners;
		// One loader is created per adapter and shared by every page it builds.
		this.imageLoader = new BitmapUtils(activity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page given: views keeps creation order, not positions.
		views.remove(object);
		container.removeView((View) object); // 删除页卡
	}

	@Override
	public int getCount() {
		// A null or empty banner list gives zero pages.
		return !StringUtils.isEmpty(banners) ? banners.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			final Banner banner = banners.get(position);
			
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int layoutId = ResourceHelper.getLayoutId(activity,
					"main_view_item1_banner", R.layout.main_view_item1_banner);
			// Inflated without a parent, so the page is attached only by the addView below.
			View view = inflater.inflate(layoutId, null);
			views.add(view);
			int viewId = ResourceHelper.getIdId(activity, "banner_img", R.id.banner_img);
			ImageView img = (ImageView) view.findViewById(viewId);
			
			String targetUrl = banner.getImageUrl();
			this.imageLoader.display(img, targetUrl);
			
			// Inserted at child index 0 of the container.
			container.addView(view, 0); // 添加页卡
			// Only the image reacts to clicks. The listener keeps this banner, not the position,
			// so it opens the right page after the pager reorders.
			img.setOnClickListener(new BannerClickListener(this, banner));
			
			return view;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so reference equality
		// identifies the page.
		return view == object;
	}

	/**
	 * Banner click of BannerPagerAdapter: opens the banner's page in HtmlActivity, as SlideShowView's
	 * banners do.
	 */
	static class BannerClickListener implements View.OnClickListener {
		final BannerPagerAdapter adapter;
		final Banner banner;

		BannerClickListener(BannerPagerAdapter adapter, Banner banner) {
			this.adapter = adapter;
			this.banner = banner;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// Title and URL are read from the banner's action param at click time and passed under
			// the keys "name" and "url".
			bundle.putString("name", banner.getActionParam().getTitle());
			bundle.putString("url", banner.getActionParam().getUrl());
			Intent intent = new Intent(adapter.activity, HtmlActivity.class);
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		}
	}
}

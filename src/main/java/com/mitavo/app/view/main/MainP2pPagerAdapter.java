/*
 * Serves a fixed list of prebuilt page views for MainP2pActivity's pager; the view itself is the
 * key object for its page.
 */
package com.mitavo.app.view.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MainP2pPagerAdapter extends PagerAdapter {
	final MainP2pActivity activity;
	private List<View> items;
	
	public MainP2pPagerAdapter(MainP2pActivity activity,List items) {
		this.activity = activity;
		this.items = items;
	}

	public List<View> getItems() {
		return items;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position, so the list must keep its order while pages are attached.
		container.removeView(items.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returns the same view that it adds, so the identity check in isViewFromObject matches
		// each page to its key.
		container.addView(items.get(position),0);
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

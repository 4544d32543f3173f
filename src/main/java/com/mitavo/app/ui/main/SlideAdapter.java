/*
 * Pager adapter that serves the slide show's pageViews list as pages. Each page added is the
 * ImageView at that index, and its image is loaded through BitmapUtils from the URL kept in its
 * tag. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild
 * every page from the current list.
 */
package com.mitavo.app.ui.main;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class SlideAdapter extends PagerAdapter {

	final SlideShowView owner;
	
	SlideAdapter(SlideShowView slideShowView){
		owner=slideShowView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The page given, not pageViews' entry: a refresh has replaced that list.
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// After a refresh every page is built again from the new pageViews.
		return POSITION_NONE;
	}

	@Override
	public void finishUpdate(View container) { }

	@Override
	public int getCount() {
		// Follows pageViews, which resetViews replaces; initViews calls notifyDataSetChanged after
		// refilling it.
		return owner.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The pager asks only for positions 0..getCount()-1, so position indexes pageViews
		// directly.
		ImageView imageView=owner.pageViews.get(position);
		// The string concatenation turns the tag into text; a null tag would give "null".
		owner.bitmapUtils.display(imageView, imageView.getTag()+"");
		((ViewPager) container).addView(owner.pageViews.get(position));
		return owner.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, as instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) { }

	@Override
	public Parcelable saveState() {
		// No state is saved, so the pager keeps no adapter state across restores.
		return null;
	}

	@Override
	public void startUpdate(View container) { }
}

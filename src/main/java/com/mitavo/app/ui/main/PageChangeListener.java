/*
 * Keeps the slide show in step with its pager. On each page selection it stores the index in
 * currentIndex, which the auto-scroll timer also writes, and repaints the dots so only the
 * selected one uses the focus drawable. When a scroll ends, it may jump between the first and last
 * pages, based on whether the pager settled after the last drag.
 */
package com.mitavo.app.ui.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.R;

class PageChangeListener implements ViewPager.OnPageChangeListener{
	final SlideShowView owner;
	PageChangeListener(SlideShowView slideShowView){
		owner=slideShowView;
	}
	
	/**
	 * Set true when the pager settles after a release and false again when a drag starts; it is
	 * read only when the pager goes idle.
	 */
	boolean switching=false;
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
	
	@Override
	public void onPageSelected(int position) {
		// Under the lock AutoScrollTask takes, so neither thread's write of the index is lost.
		synchronized (owner.viewPager) {
			owner.currentIndex=position;
		}
		// There is one dot per page, built together in initViews, so position is a valid dot
		// index.
		for (int i = 0; i < owner.dotViews.size(); i++) {  
			 if (i == position) {  
			     int dotResId=ResourceHelper.getDrawableId((Activity) owner.context, "dot_focus1", R.drawable.dot_focus1);
				 owner.dotViews.get(position).setBackgroundResource(dotResId);  
			 } else {  
				 int dotResId=ResourceHelper.getDrawableId((Activity) owner.context, "dot_blur", R.drawable.dot_blur);
			     owner.dotViews.get(i).setBackgroundResource(dotResId);  
			 }  
		}                    
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动
			switching=false;  
			break;  
		case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
			switching=true;  
			break;  
		// The jumps below run only when no settling state has followed the last drag, or when none
		// has happened yet.
		case ViewPager.SCROLL_STATE_IDLE:// 滑动结束
			//如果是手动滑动的末页到首页的切换，则强制将当前页跳转到首页
			if ((owner.viewPager.getCurrentItem()==owner.viewPager.getAdapter().getCount()-1)&&!switching) { 
				owner.viewPager.setCurrentItem(0);  
			} else if ((owner.viewPager.getCurrentItem()==0)&&!switching) {
				owner.viewPager.setCurrentItem( owner.viewPager.getAdapter().getCount() - 1); 
			}
			break;  
		}
	}
	
}

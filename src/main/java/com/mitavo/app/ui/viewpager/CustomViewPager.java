/*
 * A ViewPager whose swipe paging can be switched off. While scanScrollEnabled is false, both touch
 * hooks return false, so the pager neither claims nor handles touches and they go to its children
 * and parent instead. setCurrentItem still changes pages from code.
 */
package com.mitavo.app.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设定是否能进行手动滑动的ViewPager
 */
public class CustomViewPager extends ViewPager {
        /**
         * Starts false, so a freshly inflated pager ignores swipes until setScanScroll(true) is
         * called.
         */
        private boolean scanScrollEnabled = false;
        public CustomViewPager(Context context) {
                super(context);
        }
        public CustomViewPager(Context context, AttributeSet attrs) {
                super(context, attrs);
        }

        /**
         * 设置是否能进行左右滑动,默认设置成false
         * @param enabled 是否允许滑动
         */
        public void setScanScroll(boolean enabled) {
                this.scanScrollEnabled = enabled;
        }

        @Override
        public void scrollTo(int x, int y) {
                super.scrollTo(x, y);
        }
        
        @Override  
        public void setCurrentItem(int item) {  
            super.setCurrentItem(item);  
        } 
        
        @Override
    	 public boolean onTouchEvent(MotionEvent ev) {
    		 // Returning false also declines ACTION_DOWN, so the rest of that gesture is not
    		 // delivered here.
    		 return scanScrollEnabled ? super.onTouchEvent(ev) : false;
    	 }
        
        @Override
    	 public boolean onInterceptTouchEvent(MotionEvent ev) {
    		 return scanScrollEnabled ? super.onInterceptTouchEvent(ev) : false;
    	 }
        

 }

/*
 * A ViewPager that handles every touch in its area itself and turns a touch that lifts exactly
 * where it went down into a single-tap callback. On down and on each move it asks its parent not
 * to intercept, so an enclosing scroll view or outer pager cannot take the gesture. downPoint is
 * recorded on down and compared with currentPoint on up. Any other event goes to normal ViewPager
 * paging.
 */
package com.mitavo.app.ui.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true unconditionally means the page's child views never receive touches; every
		// event goes to onTouchEvent below.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		currentPoint.x = ev.getX();
	    currentPoint.y = ev.getY();
	    
	    boolean consume = true;
	    
	    // 如果按下，记录按下的点
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		// 在MOVE过程实时更新，告诉父控件不要拦截我的Touch事件
		if(ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		// 抬起时位置未变则视为单击，否则交给ViewPager处理
		if(ev.getAction() == MotionEvent.ACTION_UP
				&& downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
			// 单击事件
			notifySingleTap();
		} else {
			// A tap-up returns true without passing UP to the ViewPager. Any movement at all falls
			// through to here and is treated as a drag. For example, down at (100,200) and up at
			// (101,200) is not a tap.
			consume = super.onTouchEvent(ev);
		}
		
		return consume;
	}
	
	public void notifySingleTap() {
		if(singleTouchListener != null) {
			singleTouchListener.onSingleTap();
		}
	}
	
	OnSingleTouchListener singleTouchListener;
	public void setOnSingleTouchListener(OnSingleTouchListener lis) {
		this.singleTouchListener = lis;
	}

}

/*
 * A Scroller that replaces every scroll duration, whether passed in or defaulted, with its own
 * duration field, so a ViewPager using it pages at one fixed speed.
 */
package com.mitavo.app.ui.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
* 设置ViewPager的滚动速度
*/
public class FixedDurationScroller extends Scroller {
        private int duration = 0;
        public FixedDurationScroller(Context context) {
                super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
               // 忽略传入的duration，使用我们自己的duration
               super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
        	// The four-argument form is also routed to the five-argument parent call, so a caller
        	// that omits duration gets the same fixed value.
        	super.startScroll(startX, startY, dx, dy, duration);
        }
}

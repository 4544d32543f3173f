/*
 * Banner carousel. loadBanners posts a request, and its BannerCallback stores the banners, calls
 * resetViews to build one ImageView page and one dot per banner, and starts a timer that first
 * runs after one second and then every five seconds. Helper classes in this package share its
 * package-private fields: AutoScrollTask and PageChangeListener write currentIndex under the
 * viewPager lock, SlideShowHandler applies it to the pager, and SlideAdapter serves pageViews. The
 * pager layout is inflated for the first non-empty banner list, and later lists refill the same
 * pager and dots.
 */
package com.mitavo.app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.banner.BannerReqData;
import com.mitavo.app.entity.response.banner.Banner;
import com.mitavo.app.utils.DensityUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.R;
import com.mitavo.app.view.user.HtmlActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {
	/**
	 * Also the lock that AutoScrollTask and PageChangeListener take around currentIndex.
	 */
	ViewPager viewPager;
	List<ImageView> pageViews;
	List<View> dotViews;
	List<Banner> banners;
	private ScheduledExecutorService scheduler;
	private SlideAdapter adapter;
	/**
	 * Page to show next; it is written by the timer and the page listener and read by
	 * SlideShowHandler.
	 */
	int currentIndex = 0;
	Context context;
	BitmapUtils bitmapUtils = null;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Handler() binds to the constructing thread's Looper, so setCurrentItem runs there and not on
	 * the timer thread.
	 */
	Handler handler = new SlideShowHandler(this);

	private void initViews(Context context) {
		// With no banners, nothing is inflated or added.
		if (!StringUtils.isEmpty(banners)) {
			int resourceId = ResourceHelper.getLayoutId((Activity) context, "main_slideshow", R.layout.main_slideshow);
			// Inflated on the first load only; later loads refill the same pager and dots.
			if (viewPager == null) {
				LayoutInflater.from(context).inflate(resourceId, this, true);
			}
			LinearLayout dotLayout = (LinearLayout) findViewById(ResourceHelper.getIdId((Activity) context, "dotLayout", R.id.dotLayout));
			// Dots are cleared first because every load adds one per banner.
			dotLayout.removeAllViews();
			for (int i = 0; i < banners.size(); i++) {
				final ImageView view = new ImageView(context);
				final Banner banner = banners.get(i);
				// SlideAdapter reads this tag as the image URL when the page is added.
				view.setTag(banner.getImageUrl());
				// A tap opens HtmlActivity with this banner's title and url as the "name" and
				// "url" extras.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("name", banner.getActionParam().getTitle());
						bundle.putString("url", banner.getActionParam().getUrl());
						Intent intent = new Intent();
						intent.setClass(context, HtmlActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				});
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				pageViews.add(view);

				// The dot gets its drawable only in PageChangeListener.onPageSelected.
				ImageView dotView = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				//设置点点的左右间距margin
				layoutParams.leftMargin = DensityUtils.dip2px(context, 2);
				layoutParams.rightMargin = DensityUtils.dip2px(context, 2);
				//设置点点的宽度
				layoutParams.width = DensityUtils.dip2px(context, 10);
				//设置点点的高度
				layoutParams.height = DensityUtils.dip2px(context, 10);
				dotLayout.addView(dotView, layoutParams);
				dotViews.add(dotView);
			}
			
			if (viewPager == null) {
				this.viewPager  = (ViewPager) findViewById(ResourceHelper.getIdId((Activity) context, "viewPager", R.id.viewPager));
				viewPager.setFocusable(true);
			}
			
			// The first load attaches the adapter and page listener. Later loads stop the running
			// timer before BannerCallback starts a new one, so only one runs at a time.
			if (adapter == null) {
				adapter = new SlideAdapter(this);
				viewPager.setAdapter(adapter);
				viewPager.setOnPageChangeListener(new PageChangeListener(this));
			} else {
				stopAutoScroll();
				adapter.notifyDataSetChanged();
			}
		}
	}
	public void loadBanners(BaseRepository repository){
		BannerReqData data = new BannerReqData();
		data.setWidth(0);
		// Height is 160 dp converted to pixels for this screen.
		data.setHeight(DensityUtils.dip2px(context, 160));
		repository.post(null, data, SystemDataInterface.BANNER_URL, new BannerCallback(this), false, null);
	}
	final void startAutoScroll() {
		// A shut-down executor cannot be restarted, so each start creates a new one.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 1, 5, TimeUnit.SECONDS);
	}
	private void stopAutoScroll() {
		// shutdown cancels the periodic task's future runs; callers make sure a scheduler exists
		// first.
		scheduler.shutdown();
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Back on screen (the main pager adds its home page again): the scroll stopped at detach
		// starts again.
		if (scheduler != null && scheduler.isShutdown()) {
			startAutoScroll();
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Off screen, or the activity is gone: the timer must not keep running and holding it.
		if (scheduler != null) {
			stopAutoScroll();
		}
	}
	/**
	 * Gives pageViews and dotViews fresh lists, then builds the pages from the current banners;
	 * BannerCallback calls this before startAutoScroll.
	 */
	final void resetViews() {
		if (!StringUtils.isEmpty(pageViews)) {
			pageViews.clear();
			pageViews = null;
		}
		if (!StringUtils.isEmpty(dotViews)) {
			dotViews.clear();
			dotViews = null;
		}
		pageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
		initViews(context);
	}
}

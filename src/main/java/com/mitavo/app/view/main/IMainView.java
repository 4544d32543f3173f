/*
 * Base for each page of the main screen: init stores the root view, context, requester and
 * activity and opens a StockRepository, then initLayout binds an optional pull-to-refresh list and
 * runs the subclass's initContent. Subclasses supply initContent and showStockPrice and may call
 * initScrollView, and startRefData defers a ViewRefreshTask by 500 ms.
 */
package com.mitavo.app.view.main;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mitavo.app.R;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

/**
 * 主页面布局接口，定义了一系列方法
 *
 */
public abstract class IMainView {

	protected MainActivity activity;
	protected BaseRepository requester;
	protected Context context;
	protected StockRepository dbHelper;
	protected View rootView;
	/**
	 * Public so MainActivity's listeners can reach it; only initScrollView assigns it.
	 */
	public PullToRefreshScrollView mPullRefreshScrollView;
	public PullToRefreshListView pullToRefreshListView;
	/**
	 * Tied to the Looper of the thread that builds the page.
	 */
	protected Handler handler = new Handler();
	
	protected void onRefreshStateChanged(boolean isDown) {
		
	}
	
	public void startRefData() {
		// Every call queues its own task, so calls within 500 ms are not merged.
		handler.postDelayed(new ViewRefreshTask(this), 500L);
	}
	
	/**
	 * Must run before initLayout, which reads rootView and activity.
	 */
	public void init(View view, Context context, BaseRepository requester, MainActivity activity) {
		this.rootView = view;
		this.context = context;
		this.requester = requester;
		this.activity = activity;
		this.dbHelper = new StockRepository(context);
	}

	public void initLayout() {
		initListView();
		initContent();
	}
	
	public void refBasic() {
		
	}
	
	protected void initListView() {
		// Binds once; if the layout lacks the view, the field stays null and a later call tries
		// again.
		if (pullToRefreshListView == null) {
			int id = ResourceHelper.getIdId(activity, "pull_listView", R.id.pull_listView);
			View view = rootView.findViewById(id);
			if(view != null){
				pullToRefreshListView = (PullToRefreshListView) view;
				pullToRefreshListView.setMode(PullToRefreshListView.Mode.BOTH);
				pullToRefreshListView.setOnRefreshListener(new MainListRefreshListener(this, pullToRefreshListView));
			}
		}
	}

	protected void initScrollView() {
		int id = ResourceHelper.getIdId(activity, "pull_refresh_scrollview", R.id.pull_refresh_scrollview);
		// Unlike initListView, this needs the view to be present in rootView.
		mPullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(id);
		mPullRefreshScrollView.setMode(PullToRefreshScrollView.Mode.BOTH);
		mPullRefreshScrollView.setOnRefreshListener(new MainScrollRefreshListener(this, mPullRefreshScrollView));
	}
	
	/**
	 * Package-private, so subclasses must live in this package.
	 */
	abstract void initContent();
	abstract void showStockPrice(List<Stock> stocks);
}

/*
 * Page view listing the user's settled orders through MainBalanceAdapter. initLayout binds the
 * list and layouts, then initContent requests page 1 of the settlement list. Pull refreshes call
 * loadBalance with the pull direction. loadBalance clears the list when no one is logged in.
 * Otherwise it sends a paged GET to the order URL's "/settlement" path, and
 * MainStockBalanceCallback receives the screen metrics and whether the load started from page 1.
 */
package com.mitavo.app.view.main;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainBalanceAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

public class MainStockBalanceView extends IMainView {

	private ListView listView;
	public MainBalanceAdapter mainListAdapter;
	/**
	 * pageIndex is set to 1 only for loads from the top; nothing in this class increments it, so
	 * other loads resend its current value.
	 */
	int pageIndex = 0;
	List<StockOrder> orders;
	LinearLayout balanceLayout;
	LinearLayout mainLayout;

	@Override
	protected void initListView() {
		// The list view and adapter are made only once. If the layout has no list view, the method
		// returns before creating the adapter or binding the layouts.
		if (listView == null) {
			int listViewId = ResourceHelper.getIdId(activity, "pull_listView",
					R.id.pull_listView);
			View tempView = rootView.findViewById(listViewId);
			if (tempView == null)
				return;
			listView = (ListView) tempView;
		}
		
		if (mainListAdapter == null) {
			mainListAdapter = new MainBalanceAdapter(this, requester, activity,
					activity.getUserToken(), orders );
			listView.setAdapter(mainListAdapter);
		}

		int balanceLayoutId = ResourceHelper.getIdId(activity, "balance_layout_msg",
				R.id.balance_layout_msg);
		// Both layouts are looked up again on every call, unlike the list view.
		balanceLayout = (LinearLayout) rootView.findViewById(balanceLayoutId);
		
		int mainViewId = ResourceHelper.getIdId(activity, "pull_mainView",
				R.id.pull_mainView);
		mainLayout = (LinearLayout) rootView.findViewById(mainViewId);
		
		initScrollView();
	}


	@Override
	public void showStockPrice(List<Stock> result) {
		
	}
	
	/**
	 * 上拉刷新
	 */
	@Override
	protected void onRefreshStateChanged(boolean isDown) {
		// isDown is passed as isUp, so every pull refresh reloads from page 1 without a
		// dialog.
		loadBalance(isDown, false);
	}

	/**
	 * 请求盈亏结算列表
	 * 
	 * @param isUp 为true时从第一页开始
	 * @param dialog 是否显示进度对话框
	 */
	private void loadBalance(boolean isUp, boolean dialog) {
		// With isUp false the current pageIndex is kept, and it stays 0 until a load from the top
		// sets it to 1.
		if (isUp)
			pageIndex = 1;
		
		UserSession userSession = activity.getUserSession();
		// A missing or logged-out session clears the list. This needs mainListAdapter to exist, so
		// initListView must have found the list view first.
		if(userSession == null ||userSession.getUserState()!=UserState.login){
			mainListAdapter.setDataList(null);
			mainListAdapter.notifyDataSetChanged();
			return;
		}
			
		UserToken userToken = activity.getUserToken();
			
		PageReqData reqData = new PageReqData();
		reqData.setPageIndex(pageIndex);
		// Each request asks for 28 rows.
		reqData.setPageSize(28);
		String url = SystemDataInterface.STOCK_ORDER_URL + "/settlement";
		// Display metrics are read from the default display at request time and passed to the
		// callback.
		DisplayMetrics dmMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dmMetrics);
		// The screen metrics and isUp are handed to MainStockBalanceCallback together.
		requester.get(userToken, reqData, url,
				new MainStockBalanceCallback(this, dmMetrics, isUp), dialog, "");
	}

	
	

	@Override
	public void initLayout() {
		this.initListView();
		this.initContent();
	}

	@Override
	protected void initContent() {
		refMainStock(false);
	}

	public void refMainStock(boolean isTip) {
		// This always loads from page 1; isTip only decides whether a progress dialog is shown.
		loadBalance(true, isTip);
	}

}

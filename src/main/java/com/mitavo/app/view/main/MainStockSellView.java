/*
 * Page view listing the user's current holdings through MainSellAdapter, with a prompt layout
 * shown when nobody is logged in. initLayout binds the list, adapter, layouts and buttons, then
 * initContent requests holdings. refMainStock does nothing unless PollingService reports
 * refreshing on, and it clears the list for logged-out users. Otherwise it fetches up to 1000
 * holdings in one page from the "/holding" path through MainStockSellCallback. showStockPrice
 * merges incoming quotes into the adapter's orders by stock code, and during call auction hours it
 * also requests the holdings again.
 */
package com.mitavo.app.view.main;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainSellAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;

import java.util.Iterator;
import java.util.List;

public class MainStockSellView extends IMainView {

	public static final String BALANCE_NAME = "BALANCE_NAME";
	
	private ListView listView;
	public MainSellAdapter mainSellListAdapter;
	List<StockOrder> orders;
	private LinearLayout layout1;
	LinearLayout layout2;
	private Button tabButton1;
	private Button tabButton2;
	private Button tabButton3;
	LinearLayout mainLayout;
	
	@Override
	protected void initListView() {
		// The list view and adapter are made only once. If the layout has no list view, the method
		// returns before binding any layout or button.
		if (listView == null) {
			int listViewId = ResourceHelper.getIdId(activity, "pull_listView", R.id.pull_listView);
			View tempView = rootView.findViewById(listViewId);
			if(tempView==null)
				return;
			listView = (ListView) tempView;
		}
		
		if (mainSellListAdapter == null) {	
			mainSellListAdapter = new MainSellAdapter(this, requester, activity, context, activity.getUserToken(),orders);
			// isNew starts true and is set false by showStockPrice after the first quote merge.
			mainSellListAdapter.isNew= true;
			listView.setAdapter(mainSellListAdapter);
		}
		
		int layout1Id = ResourceHelper.getIdId(activity, "sell_layout1", R.id.sell_layout1);
		layout1 = (LinearLayout) rootView.findViewById(layout1Id);
		
		int layout2Id = ResourceHelper.getIdId(activity, "sell_layout2", R.id.sell_layout2);
		layout2 = (LinearLayout) rootView.findViewById(layout2Id);
		
		int button1Id = ResourceHelper.getIdId(activity, "sell_btn_msg1", R.id.sell_btn_msg1);
		tabButton1 = (Button) rootView.findViewById(button1Id);
		
		int button2Id = ResourceHelper.getIdId(activity, "sell_btn_msg2", R.id.sell_btn_msg2);
		tabButton2 = (Button) rootView.findViewById(button2Id);		
		
		int button3Id = ResourceHelper.getIdId(activity, "sell_btn_msg3", R.id.sell_btn_msg3);
		tabButton3 = (Button) rootView.findViewById(button3Id);
		
		int mainViewId = ResourceHelper.getIdId(activity, "pull_mainView",
				R.id.pull_mainView);
		mainLayout = (LinearLayout) rootView.findViewById(mainViewId);
		
		initScrollView();
		
		tabButton1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The first button asks the activity to check the user, passing nulls and false.
				activity.checkUser(null, null, false);
			}
			
		});
		
		tabButton2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The second and third buttons move the activity's pager to pages 0 and 3, so
				// these indexes follow that pager's page order.
				activity.getViewPager().setCurrentItem(0);
			}
		});	
		
		tabButton3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				activity.getViewPager().setCurrentItem(3);
			}			
			
		});		
		
	}

	/**
	 * refresh list view adapter with orders
	 */
	final void refreshList() {
		// The adapter shows whatever orders currently holds, null included.
		mainSellListAdapter.setDataList(orders);
		mainSellListAdapter.notifyDataSetChanged();		
	}	
	
	/**
	 * @param result
	 * 刷新行情
	 */
	@Override
	protected void showStockPrice(List<Stock> result){
		// Quotes are applied only while PollingService's refresh state is on; otherwise the whole
		// call is ignored.
		if (PollingService.getRefState()) {
			// loadData runs before the emptiness checks, so it runs even when there are no orders
			// to update.
			activity.loadData();
			StockOrder order = null;
			// Nothing is merged when the adapter is missing, its list is null or empty, or the
			// scroll view has no children.
			if (mainSellListAdapter == null
					|| mainSellListAdapter
					.getDataList() == null
					|| mainSellListAdapter.getDataList()	
							.size() == 0
					|| mPullRefreshScrollView.getChildCount()==0){
				return;
			}

			// For each order, the first quote with the same stock code sets the new, offer and
			// open prices. Orders with no matching quote keep their old values. The work grows
			// with orders times quotes.
			for (Iterator<StockOrder> i = mainSellListAdapter
					.getDataList().iterator(); i.hasNext();) {
				order = i.next();
				for (Stock quote : result) {
					if (order.getStockCode().equals(quote.getStockCode())) {
						order.setNewPrice(quote.getPrice());
						order.setOfferPx(quote.getOfferPx());	//卖出委托价
						order.setOpenPx(quote.getOpenPx());
						break;
					}
				}
			}
			// The adapter is notified once, after every order has been updated.
			mainSellListAdapter
					.notifyDataSetChanged();			
			mainSellListAdapter.isNew = false;
			UserSession session = activity.getUserSession();
			// During call auction hours each quote update also starts a fresh holdings request
			// without a dialog.
			if(session!=null&&TradeTimeUtil.isCallAuctionHours(session))
				refMainStock(false);
		}
	}

	@Override
	public void refBasic() {
		UserToken userToken = activity.getUserToken();
		UserSession userSession = activity.getUserSession();
		// layout1 is hidden first and shown again only in the logged-out branch below.
		layout1.setVisibility(View.GONE);
		activity.checkHomeState();
		// Logged out means a missing token, a missing session, or any state other than login. Then
		// the list is cleared and layout1 replaces layout2.
		if(userToken==null||userSession==null||userSession.getUserState()!=UserState.login){	
			mainSellListAdapter.setDataList(null);
			mainSellListAdapter.notifyDataSetChanged();
			layout1.setVisibility(View.VISIBLE);		
			layout2.setVisibility(View.GONE);

		}else{
			// When logged in, the adapter gets the current token. Its data is cleared only when
			// orders is empty, and layout2's visibility is not changed here.
			mainSellListAdapter.setUserToken(activity.getUserToken());
			if(StringUtils.isEmpty(orders))
			{
				mainSellListAdapter.setDataList(null);
				mainSellListAdapter.notifyDataSetChanged();
			}
			
		}
	}
	
	/**
	 * 上拉刷新
	 */
	@Override
	protected void onRefreshStateChanged(boolean isDown) {
		// isDown is ignored, so every pull reloads all holdings without a dialog.
		refMainStock(false);
	}

	/**
	 * 请求持仓列表
	 * 
	 * @param isShowDialog 是否显示进度对话框
	 */
	public void refMainStock(boolean isShowDialog) {
		// With polling refresh off, no request is sent, not even from initContent.
		if(!PollingService.getRefState())
			return;
		
		UserSession userSession = activity.getUserSession();
		if(userSession == null ||userSession.getUserState()!=UserState.login){
			mainSellListAdapter.setDataList(null);
			mainSellListAdapter.notifyDataSetChanged();
			return;
		}
			
		UserToken userToken = activity.getUserToken();
		PageReqData reqData = new PageReqData();
		// One page of up to 1000 rows holds all holdings, so this view does no paging.
		reqData.setPageIndex(1);
		reqData.setPageSize(1000);
		DisplayMetrics dmMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dmMetrics);
		String url = SystemDataInterface.STOCK_ORDER_URL + "/holding";
		requester.get(userToken, reqData, url,
				new MainStockSellCallback(this, dmMetrics), isShowDialog, "");
	}
	
	@Override
	protected void initContent() {
		
		// The dialog shows only while the adapter has no data, so refreshes of a filled list stay
		// silent. This needs initListView to have created the adapter.
		refMainStock(StringUtils.isEmpty(mainSellListAdapter.getDataList()));
	}

	@Override
	public void initLayout() {
		this.initListView();
		this.initContent();
	}
	
}

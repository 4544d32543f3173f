/*
 * Main screen with four short stock lists, a banner slideshow and a global statistics block. The
 * favourite and browsed lists are read from the local StockRepository; the hot and heavy lists are
 * requested from the server. initListView binds the views and click handlers. initContent and
 * pull-refresh call loadAllLists, which fills the lists through bindList and schedules the polling
 * service. showStockPrice receives quote lists, paints prices into the visible rows, then runs the
 * first-run help check, requests the global amounts and asks the activity to load data. The
 * numbers 1 to 4 are the shared key for the four lists, their section headers and the pages opened
 * from them.
 */
package com.mitavo.app.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainListAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.ui.grape.GrapeListView;
import com.mitavo.app.ui.main.SlideShowView;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MainView extends IMainView {
    /**
     * Created in initListView and read by loadAllLists, so initListView must run before any list
     * load.
     */
    protected StockRepository repository;

    private GrapeListView favouriteStockList, browsedStockList, hotStockList, heavyStockList;
    private LinearLayout menuItem2Layout, menuItem3Layout, menuItem4Layout, menuItem5Layout;
    private SlideShowView slideShow;
    /**
     * Package-private because MainGlobalAmountCallback fills these and reveals statisticsLayout.
     */
    TextView borrowAmountText, profitAmountText;
    LinearLayout statisticsLayout;

    /**
     * The parameter named title is stored under "type" and titleDesc under "title". The click
     * listeners pass the list number 1 to 4 as title and the caption shown to the user as
     * titleDesc.
     */
    final void openMore(String title, String titleDesc, String url) {
        Bundle extras = new Bundle();
        extras.putString("type", title);
        extras.putString("title", titleDesc);
        extras.putString("url", url);
        activity.next(MainMoreActivity.class, extras, false);
    }

    @Override
    protected void initListView() {
        // Kept across calls; a repeated initListView reuses the existing repository.
        if (repository == null) {
            repository = new StockRepository(activity);
        }

        int id = ResourceHelper.getIdId(activity, "main_l1_item2", R.id.main_l1_item2);
        menuItem2Layout = (LinearLayout) rootView.findViewById(id);
        // Each section header opens the full page for its list; the four listeners are defined at
        // the end of this class.
        menuItem2Layout.setOnClickListener(new FavouriteListClickListener(this));

        id = ResourceHelper.getIdId(activity, "main_l1_item3", R.id.main_l1_item3);
        menuItem3Layout = (LinearLayout) rootView.findViewById(id);
        menuItem3Layout.setOnClickListener(new BrowsedListClickListener(this));

        id = ResourceHelper.getIdId(activity, "main_l1_item4", R.id.main_l1_item4);
        menuItem4Layout = (LinearLayout) rootView.findViewById(id);
        menuItem4Layout.setOnClickListener(new HotListClickListener(this));

        id = ResourceHelper.getIdId(activity, "main_l1_item5", R.id.main_l1_item5);
        menuItem5Layout = (LinearLayout) rootView.findViewById(id);
        menuItem5Layout.setOnClickListener(new HeavyListClickListener(this));

        // 初始化加载条目控件
        id = ResourceHelper.getIdId(activity, "main_layout1_list1", R.id.main_layout1_list1);
        // The four list views map to listIndex 1 (favourite), 2 (browsed), 3 (hot) and 4 (heavy)
        // in bindList.
        favouriteStockList = (GrapeListView) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_layout1_list2", R.id.main_layout1_list2);
        browsedStockList = (GrapeListView) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_layout1_list3", R.id.main_layout1_list3);
        hotStockList = (GrapeListView) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_layout1_list4", R.id.main_layout1_list4);
        heavyStockList = (GrapeListView) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_layout_statistics", R.id.main_layout_statistics);
        statisticsLayout = (LinearLayout) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_txt_globalBorrowAmount", R.id.main_txt_globalBorrowAmount);
        borrowAmountText = (TextView) rootView.findViewById(id);
        id = ResourceHelper.getIdId(activity, "main_txt_globalProfitAmount", R.id.main_txt_globalProfitAmount);
        profitAmountText = (TextView) rootView.findViewById(id);

        id = ResourceHelper.getIdId(activity, "main_slideshowView", R.id.main_slideshowView);
        slideShow = (SlideShowView) rootView.findViewById(id);

        // The banners load here on setup; after that, loadAllLists reloads them only when
        // reloadBanners is true.
        slideShow.loadBanners(requester);
        initScrollView();
    }

    @Override
    protected void initContent() {
        loadAllLists(false);
    }

    @Override
    protected void onRefreshStateChanged(boolean isDown) {
        loadAllLists(isDown);
    }

    protected void loadAllLists(boolean reloadBanners) {
        // The local lists are capped at 6 rows, the same size the two server lists request as
        // their page size.
        List<StockEntity> stocks = repository.queryFavouriteStocksWithDefaults(6);
        loadStocks(stocks, 1);
        stocks = repository.queryBrowsedStocks(6);
        loadStocks(stocks, 2);

        // 调用接口重新获取数据
        requestList(SystemDataInterface.HOT_STOCK_LIST_URL, 1, 6, 3);
        // The hot and heavy lists are filled later through MainStockListCallback, which receives
        // index 3 or 4; the local lists above are bound right away.
        requestList(SystemDataInterface.HEAVY_STOCK_LIST_URL, 1, 6, 4);

        // Every load, including each pull-refresh, posts its own delayed start of the polling
        // service two seconds later.
        handler.postDelayed(new MainPollServiceStarter(this), 2000);

        if (reloadBanners) {
            slideShow.loadBanners(requester);
        }
    }

    /**
     * Called from showStockPrice, so the global amounts are requested again on every quote push;
     * the request carries no body.
     */
    private void loadGlobalAmount() {
        UserToken userToken = activity.getUserToken();
        String url = SystemDataInterface.GLOBAL_STOCK_AMOUNT_URL;
        requester.post(userToken, null, url, new MainGlobalAmountCallback(this), false, null);
    }

    /**
     * Only code, market and name are copied into new Stock objects; prices arrive later through
     * showStockPrice. A null or empty list binds null, which hides that section's header.
     */
    private void loadStocks(List<StockEntity> entities, final int listIndex) {
        List<Stock> stocks = new ArrayList<Stock>();
        if (!StringUtils.isEmpty(entities)) {
            for (StockEntity item : entities) {
                Stock stock = new Stock();
                stock.setStockCode(item.getStockCode());
                stock.setStockMarket(item.getStockMarket());
                stock.setStockName(item.getStockName());
                stocks.add(stock);
            }

            // Only non-empty lists are registered with BasePollingService, and they are registered
            // before being bound.
            BasePollingService.addStockLatests(stocks);
            bindList(stocks, listIndex);
        } else {
            bindList(null, listIndex);
        }
    }

    @Override
    protected void showStockPrice(List<Stock> list) {
        // All four lists are checked against the same quote list. After that the help check, the
        // global amount request and activity.loadData follow, once per push.
        updateListPrices(favouriteStockList, list);
        updateListPrices(browsedStockList, list);
        updateListPrices(hotStockList, list);
        updateListPrices(heavyStockList, list);

        showNewHelp();

        loadGlobalAmount();

        activity.loadData();
    }

    /**
     * For each visible row i, the method takes the Stock at position i in the adapter's list. It
     * matches the code shown in the row, together with that Stock's market, against the quotes and
     * paints the first match. Rows with no matching quote keep their old text.
     */
    private void updateListPrices(GrapeListView grapeListView, List<Stock> quotes) {
        // A list with no child rows, such as an empty section, is skipped before its adapter is
        // cast.
        if (grapeListView.getChildCount() == 0) {
            return;
        }
        List<Stock> rowStocks = ((MainListAdapter) grapeListView.getAdapter()).getStocks();

        for (int i = 0; i < grapeListView.getChildCount(); i++) {
            Stock rowStock = rowStocks.get(i);
            LinearLayout layout = (LinearLayout) grapeListView.getChildAt(i);

            TextView txtStockCode = (TextView) layout.findViewById(ResourceHelper.getIdId(MainView.this.activity, "mainlayout1item2_txt_stockcode", R.id.mainlayout1item2_txt_stockcode));
            TextView txtStockPrice = (TextView) layout.findViewById(ResourceHelper.getIdId(MainView.this.activity, "mainlayout1item2_txt_price", R.id.mainlayout1item2_txt_price));
            TextView txtStockPercent = (TextView) layout.findViewById(ResourceHelper.getIdId(MainView.this.activity, "mainlayout1item2_txt_perset", R.id.mainlayout1item2_txt_perset));

            // The code comes from the row's text, but the market comes from the adapter's Stock; a
            // quote must match both.
            String rowCode = txtStockCode.getText().toString();
            // 查找列表中是否有同一只股票
            boolean found = false;
            for (int k = 0; k < quotes.size(); k++) {
                Stock quote = quotes.get(k);
                String quoteCode = quote.getStockCode();
                // 判断是否是同一只股票
                int quoteMarket = quote.getStockMarket();
                if (quoteCode.equals(rowCode) && quoteMarket == rowStock.getStockMarket()) {
                    found = true;
                    break;
                }
            }

            // The first loop only checks that a match exists; the second loop finds the same quote
            // again and paints it.
            if (!found) {
                continue;
            }

            for (int k = 0; k < quotes.size(); k++) {
                Stock quote = quotes.get(k);
                String quoteCode = quote.getStockCode();

                // 判断是否是同一只股票
                int quoteMarket = quote.getStockMarket();
                if (!quoteCode.equals(rowCode) || quoteMarket != rowStock.getStockMarket()) {
                    continue;
                }

                double stockPrice = quote.getPrice();

                double openPx = quote.getOpenPx();
                double initPrice = quote.getInitPrice();
                // The adapter's Stock is updated in place with the new price, the init price and
                // the open price.
                rowStock.setPrice(stockPrice);
                rowStock.setInitPrice(initPrice);
                rowStock.setOpenPx(openPx);

                // A zero open or zero price shows gray dashes once TradeTimeUtil.isBefore0926() is
                // false. Before that time it falls through to the normal path, where a zero price
                // still shows as "--".
                if (openPx == 0 || stockPrice == 0) {
                    if (!TradeTimeUtil.isBefore0926()) {
                        int dragResourceId = ResourceHelper.getDrawableId(this.activity, "shape_title_gray", R.drawable.shape_title_gray);
                        txtStockPercent.setBackgroundResource(dragResourceId);
                        txtStockPercent.setTextColor(Color.WHITE);
                        txtStockPrice.setTextColor(Color.parseColor("#CECECE"));
                        txtStockPercent.setText("--");
                        txtStockPrice.setText("--");
                        break;
                    }
                }

                StockQuoteInfo quoteInfo = PriceChangeHelper.buildChangeInfo(this.activity, stockPrice, initPrice);

                txtStockPercent.setBackgroundResource(quoteInfo.getBackgroundRes());
                txtStockPercent.setTextColor(Color.WHITE);
                // A price of 12.3, for example, becomes the string "12.3" before formatTwoDecimals
                // is applied; a zero price becomes "--".
                String strStockPrice = stockPrice == 0 ? "--" : stockPrice + "";
                txtStockPrice.setText(CodecUtil.formatTwoDecimals(strStockPrice));
                txtStockPrice.setTextColor(Color.parseColor(quoteInfo.getColorHex()));
                String changeStr = quoteInfo.getChangeText();
                // "%" is added only to a numeric change, so a missing change reads "--" rather
                // than "--%"; the sign from quoteInfo is prefixed in both cases.
                if (!"--".equals(changeStr)) {
                    changeStr += "%";
                }
                txtStockPercent.setText(quoteInfo.getSign() + changeStr);
                break;
            }
        }
    }

    /**
     * listIndex must be 1 to 4. The section header is hidden when items is null or empty. The
     * first call for a list creates its adapter; later calls hand the new items to the existing
     * adapter and invalidate it so the rows are rebuilt.
     */
    final void bindList(List<Stock> items, int listIndex) {
        int visibility = StringUtils.isEmpty(items) ? View.GONE : View.VISIBLE;
        GrapeListView currentList = null;
        ListAdapter currentAdapter = null;
        MainListAdapter currentListAdapter = null;
        switch (listIndex) {
            case 1:
                currentList = this.favouriteStockList;
                currentAdapter = favouriteStockList.getAdapter();
                menuItem2Layout.setVisibility(visibility);
                break;
            case 2:
                currentList = this.browsedStockList;
                currentAdapter = browsedStockList.getAdapter();
                menuItem3Layout.setVisibility(visibility);
                break;
            case 3:
                currentList = this.hotStockList;
                currentAdapter = hotStockList.getAdapter();
                menuItem4Layout.setVisibility(visibility);
                break;
            case 4:
                currentList = this.heavyStockList;
                currentAdapter = heavyStockList.getAdapter();
                menuItem5Layout.setVisibility(visibility);
                break;
        }

        if (currentAdapter == null) {
            currentListAdapter = new MainListAdapter(this.activity, context, items);
            currentList.setAdapter(currentListAdapter);
        } else {
            currentListAdapter = (MainListAdapter) currentAdapter;
            currentListAdapter.updateStocks(items);
            currentListAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * The callback is given this view and listIndex, the same 1 to 4 key that bindList uses.
     */
    private void requestList(String url, int pageIndex, int pageSize, final int listIndex) {
        PageReqData pageReqData = new PageReqData();
        pageReqData.setPageIndex(pageIndex);
        pageReqData.setPageSize(pageSize);

        UserToken userToken = activity.getUserToken();
        requester.post(userToken, pageReqData, url, new MainStockListCallback(this, listIndex), false, null);
    }

    private void showNewHelp() {
        // The first-run flag is kept per user, so with no user there is nothing to check.
        if (activity.getCurrentUser() == null) {
            return;
        }
        // Runs on every quote push but opens the help screen only when checkFirst returns true.
        // The same key is passed on as fieldName, with the drawable id converted to a string as
        // imgId.
        boolean isFirst = activity.checkFirst("MAIN_NEW_HELP_NAME");
        if (isFirst) {
            int mainNewResId = ResourceHelper.getDrawableId(this.activity, "main_new", R.drawable.main_new);
            String[] keys = {"fieldName", "imgId"};
            String[] values = {"MAIN_NEW_HELP_NAME", mainNewResId + ""};
            activity.next(MainNewHelpActivity.class, keys, values, false);
        }
    }

    /**
     * Each of the four listeners logs an analytics event and then opens the full list with its
     * number and caption. Each one holds its MainView in a field rather than being an inner class.
     */
    static class FavouriteListClickListener implements View.OnClickListener {
    	final MainView mainView;
    
    	FavouriteListClickListener(MainView mainView) {
    		this.mainView = mainView;
    	}

    	@Override
    	public void onClick(View view) {
    		AnalyticsHelper.onEvent(mainView.context,
    				"FavouriteStockList");
    		mainView.openMore(
    				"1", "自选股票",
    				SystemDataInterface.FAVOURITE_STOCK_LIST_URL);
    	}
    }

    static class BrowsedListClickListener implements View.OnClickListener {
    	final MainView mainView;
    
    	BrowsedListClickListener(MainView mainView) {
    		this.mainView = mainView;
    	}

    	@Override
    	public void onClick(View view) {
    		AnalyticsHelper.onEvent(mainView.context,
    				"RecentlyBrowsedStockList");
    		mainView.openMore(
    				"2", "最近浏览",
    				SystemDataInterface.LATEST_READ_STOCK_LIST_URL);
    	}
    }

    /**
     * The hot and heavy pages use the same URLs that requestList uses for their previews. The
     * favourite and browsed pages use server URLs even though their previews come from the local
     * repository.
     */
    static class HotListClickListener implements View.OnClickListener {
    	final MainView mainView;

    	HotListClickListener(MainView mainView) {
    		this.mainView = mainView;
    	}

    	@Override
    	public void onClick(View view) {
    		AnalyticsHelper.onEvent(mainView.context,
    				"HotStockList");
    		mainView.openMore("3",
    				"道友热买",
    				SystemDataInterface.HOT_STOCK_LIST_URL);
    	}
    }

    static class HeavyListClickListener implements View.OnClickListener {
    	final MainView mainView;

    	HeavyListClickListener(MainView mainView) {
    		this.mainView = mainView;
    	}

    	@Override
    	public void onClick(View view) {
    		AnalyticsHelper.onEvent(mainView.context,
    				"HeavyStockList");
    		mainView.openMore("4",
    				"道友重仓",
    				SystemDataInterface.HEAVY_STOCK_LIST_URL);
    	}
    }
}

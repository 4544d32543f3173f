/*
 * Adapts a list of Stock quotes into rows of the main_view_item2 layout with name, code, latest
 * price and percentage change, coloured from PriceChangeHelper's result. updateStocks swaps in a
 * fresh list and carries each stock's previous prices over by code. getView hands every drawn
 * stock to BasePollingService.addStockLatest. Tapping a row opens the stock page through
 * MainStockPollingUtil.
 */
package com.mitavo.app.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.common.Constants;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.MainStockPollingUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面中股票列表显示的数据适配
 */
public class MainListAdapter extends BaseTextAdapter {

    private BaseActivity activity;

    /**
     * Held by reference: the list given to the constructor or updateStocks is the one getCount and
     * getView read, and updateStocks empties the previous list in place.
     */
    private List<Stock> stocks;

    public List<Stock> getStocks() {
        return stocks;
    }

    /**
     * 更新数据时需要保留上一次的最新价格,数组保持上一次的当前价格和开盘价格
     */
    public void updateStocks(List<Stock> newStocks) {
        if (StringUtils.isEmpty(newStocks)) {
            return;
        }
        // Stocks are matched by code with a nested scan, so the cost grows with old size times new
        // size. The break stops at the first match for each old stock, and a new stock with no old
        // counterpart keeps the prices it arrived with.
        if (!StringUtils.isEmpty(stocks)) {
            for (Stock stock : stocks) {
                String code = stock.getStockCode();
                for (Stock newStock : newStocks) {
                    if (code.equals(newStock.getStockCode())) {
                        newStock.setInitPrice(stock.getInitPrice());
                        newStock.setPrice(stock.getPrice());
                        newStock.setOpenPx(stock.getOpenPx());
                        break;
                    }
                }
            }
        }
        // Clearing in place also empties the list for any caller still holding a reference from
        // getStocks.
        if (!StringUtils.isEmpty(this.stocks)) {
            this.stocks.clear();
            this.stocks = null;
        }

        this.stocks = newStocks;
    }

    /**
     * Appends to the current list and creates one when none exists yet; when that list is the
     * caller's own, the caller's list grows too.
     */
    public void addStocks(List<Stock> stocks) {
        if (this.stocks == null)
            this.stocks = new ArrayList<Stock>();

        this.stocks.addAll(stocks);
    }

    public MainListAdapter(BaseActivity activity, Context context, List<Stock> stocks) {
        this.context = context;
        this.stocks = stocks;
        this.activity = activity;
        super.initInflater();
    }

    @Override
    public int getCount() {
        return StringUtils.isEmpty(stocks) ? 0 : stocks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Stock stock = stocks.get(position);
        BasePollingService.addStockLatest(stock);
        double initPrice = stock.getInitPrice();
        double openPx = stock.getOpenPx();
        double currentPrice = stock.getPrice();
        //无行情时默认灰色背景
        int backgroundRes = ResourceHelper.getDrawableId(activity, "shape_title_gray", R.drawable.shape_title_gray);
        StockQuoteInfo changeInfo = PriceChangeHelper.buildChangeInfo(activity, currentPrice, initPrice);

        String priceStr="--",changeStr="--";
        // Example: openPx 10.0 with currentPrice 10.5 passes this test; openPx 0 fails it unless
        // isBefore0926() is true, leaving both texts at "--" on the gray background.
        if((openPx!=0&&currentPrice!=0)||TradeTimeUtil.isBefore0926()){
            // A price is formatted only when both current and initial prices are non-zero;
            // otherwise the placeholder string is what goes to formatTwoDecimals.
            priceStr=CodecUtil.formatTwoDecimals(currentPrice!=0&&initPrice!=0 ? currentPrice+"" : "--");
            changeStr= changeInfo.getChangeText();
            if(!"--".equals(changeStr)){
                changeStr+="%";
            }
            // The sign goes in front after the percent suffix is added, so change text "1.25" with
            // sign "+" becomes "+1.25%".
            changeStr = changeInfo.getSign() + changeStr;
            backgroundRes = changeInfo.getBackgroundRes();
        }

        String stockName = StringUtils.isEmpty(stock.getStockName(), true) ? "" : stock.getStockName();
        convertView = super.bindRow(new String[]{stockName, stock.getStockCode(), priceStr,changeStr}, position, convertView, parent, ResourceHelper.getLayoutId(activity, "main_view_item2", R.layout.main_view_item2));

        TextView tvChange = (TextView) convertView.findViewById(ResourceHelper.getIdId(activity, "mainlayout1item2_txt_perset", R.id.mainlayout1item2_txt_perset));
        tvChange.setTextColor(Color.WHITE);
        tvChange.setBackgroundResource(backgroundRes);
        TextView tvPrice=(TextView) convertView.findViewById(ResourceHelper.getIdId(activity, "mainlayout1item2_txt_price",R.id.mainlayout1item2_txt_price));
        tvPrice.setTextColor(Color.parseColor(changeInfo.getColorHex()));
        LinearLayout llytTrade=(LinearLayout)convertView.findViewById(ResourceHelper.getIdId(activity, "main_layout_item2",R.id.main_layout_item2));
        // The listener is replaced on each bind, so a recycled row opens the stock it currently
        // shows.
        llytTrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> mapParams = new HashMap<String, Object>();
                mapParams.put(Constants.STOCK_CODE, stock.getStockCode());
                mapParams.put(Constants.STOCK_NAME, stock.getStockName());
                MainStockPollingUtil.openStockPage(mapParams, activity);
            }
        });

        return convertView;
    }
}

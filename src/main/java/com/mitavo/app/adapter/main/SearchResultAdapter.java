/*
 * Shows StockEntity search results as rows of the search_main_item layout with a market label,
 * code and name. A market value of 1 is labelled 深市 and any other value 沪市. clearStocks empties
 * the held list in place before dropping it, so a list the caller passed in is emptied too, and
 * getCount then reports 0.
 */
package com.mitavo.app.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

public class SearchResultAdapter extends BaseTextAdapter {

    private List<StockEntity> stocks;
    private Activity activity;

    public List<StockEntity> getStocks() {
        return stocks;
    }

    public void clearStocks() {
       if(stocks!=null){
           this.stocks.clear();
           this.stocks=null;
       }
    }

    public void setStocks(List<StockEntity> stocks) {
        this.stocks = stocks;
    }


    public SearchResultAdapter(Context context, List<StockEntity> stocks) {
        // The context is cast to Activity for the ResourceHelper lookup, so a non-Activity context
        // throws ClassCastException here.
        activity = (Activity) context;
        this.context = context;
        this.stocks = stocks;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        StockEntity stock = stocks.get(position);

        String stockMarket = stock.getStockMarket() == 1 ? "深市" : "沪市";
        String stockCode = stock.getStockCode();
        String stockName = stock.getStockName();

        return super.bindRow(new String[]{stockMarket, stockCode, stockName}, position, convertView, parent,
                ResourceHelper.getLayoutId(activity, "search_main_item", R.layout.search_main_item));
    }
}

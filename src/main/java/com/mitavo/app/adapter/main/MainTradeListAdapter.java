/*
 * Adapts StockTradeInfoItem records into rows of the main_trade_item layout, each with a trade
 * time, a nickname and a content string that carries font tags for the stock name, the code and,
 * for sells, the profit. A trade type of "B" marks a buy, and every other value is handled as a
 * sell. Buy rows show an info button that opens the stock page through MainStockPollingUtil, and
 * their info area opens the buy agreement through MainUtil. The two nested listener classes build
 * a StockBuyReqData bundle and start AgreementActivity or StockDetailActivity from the adapter's
 * context.
 */
package com.mitavo.app.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.common.Constants;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.StockTradeInfoItem;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.MainStockPollingUtil;
import com.mitavo.app.utils.MainUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.stock.buy.AgreementActivity;
import com.mitavo.app.view.stock.detail.StockDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实盘成交列表页面适配器
 */
public class MainTradeListAdapter extends BaseTextAdapter {

    private MainActivity activity;

    private List<StockTradeInfoItem> items;

    public List<StockTradeInfoItem> getItems() {
        return items;
    }

    /**
     * Only swaps the reference; no notifyDataSetChanged is issued here.
     */
    public void setItems(List<StockTradeInfoItem> items) {
        this.items = items;
    }

    public void addItems(List<StockTradeInfoItem> items) {
        if (this.items == null)
            this.items = new ArrayList<StockTradeInfoItem>();

        this.items.addAll(items);
    }

    public MainTradeListAdapter(Context context, MainActivity activity, List<StockTradeInfoItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        super.initInflater();
    }

    @Override
    public int getCount() {
        return StringUtils.isEmpty(items) ? 0 : items.size();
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
        // Today's date is formatted with COMPACT_DATE_PATTERN and parsed as an int. The pattern
        // must yield digits only, or parseInt throws.
        final StockTradeInfoItem item = items.get(position);
        /**
         * 成交时间的显示：当天的显示具体时间，非当天显示  "上交易日 具体时间"
         */
        String tradeTime = item.getTradeTime();
        int tradeDate = item.getTradeDate();
        String today = DateUtil.formatDateToString(Calendar.getInstance().getTime(),
                DateUtil.COMPACT_DATE_PATTERN);

        // A trade date of 0 is left without the prefix, and any other date that differs from
        // today's compact date, earlier or later, is shown as from the previous trading day.
        if( tradeDate !=Integer.parseInt(today)&&tradeDate!=0){
            tradeTime="上交易日 "+tradeTime;
        }

        String nickName = item.getNickName();

        // Any trade type other than "B", including null, is labelled as a sell.
        String tag = "B".equals(item.getTradeType()) ? "买入" : "卖出";
        String content = tag + item.getAmountLabel() + "实盘" + " <font color='#20b1f2'>" + item.getStockName() + "</font> <font color='#C0C0C0'>" + item.getStockCode() + "</font>";
        // Sell rows get a second line with the value from getProfit inserted as is, in red,
        // followed by 元.
        String profit = "B".equals(item.getTradeType()) ? "" : ("<br/>盈利<font color='#de2d2c'>" + item.getProfit() + "</font>元");
        content += profit;


        // The three strings are handed to bindRow in this order, together with the layout id
        // resolved through ResourceHelper.
        convertView = super.bindRow(
                new String[]{tradeTime, nickName, content}, position, convertView, parent, ResourceHelper.getLayoutId(activity, "main_trade_item", R.layout.main_trade_item));

        View expertBadge = convertView.findViewById(ResourceHelper.getIdId(activity, "trade_img_niu", R.id.trade_img_niu));

        // Both branches set visibility because convertView may be a recycled row that still shows
        // an earlier item's state; the same holds for the icon and the button below.
        if (item.getExpert() == 0) {
            expertBadge.setVisibility(View.GONE);
        } else {
            expertBadge.setVisibility(View.VISIBLE);
        }

        //只在第一条显示该图标
        View viewImg = convertView.findViewById(ResourceHelper.getIdId(activity, "trade_img", R.id.trade_img));
        // Position 0 is the top row, so the icon appears once, whatever item sits there.
        if (position == 0) {
            viewImg.setVisibility(View.VISIBLE);
        } else {
            viewImg.setVisibility(View.GONE);
        }


        //只有买入记录显示该按钮
        View infoBtn = convertView.findViewById(ResourceHelper.getIdId(activity, "mainlayout3item_btn_info", R.id.mainlayout3item_btn_info));
        if ("B".equals(item.getTradeType())) {
            infoBtn.setVisibility(View.VISIBLE);
            infoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, Object> mapParams = new HashMap<String, Object>();
                    mapParams.put(Constants.STOCK_CODE, item.getStockCode());
                    mapParams.put(Constants.STOCK_NAME, item.getStockName());
                    MainStockPollingUtil.openStockPage(mapParams, activity);


                }
            });
        } else {
            infoBtn.setVisibility(View.GONE);
        }

        View infoLayout = convertView.findViewById(ResourceHelper.getIdId(activity, "mainlayout3item_layout_info", R.id.mainlayout3item_layout_info));
        // This listener is attached to every row, but only buy rows react to it; taps on sell rows
        // do nothing.
        infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("B".equals(item.getTradeType())) {
                    MainUtil.openBuyAgreement(activity, item);
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a StockBuyReqData with the item's market, code and name, stores it in a Bundle under
     * "stockBuy" and starts AgreementActivity. The adapter's context must be an Activity, or the
     * cast throws ClassCastException.
     */
    static class AgreementClickListener
      implements View.OnClickListener
    {
      final MainTradeListAdapter adapter;
      final StockTradeInfoItem item;

      AgreementClickListener(MainTradeListAdapter adapter, StockTradeInfoItem item)
      {
        this.adapter = adapter;
        this.item = item;
      }

      @Override
      public void onClick(View view)
      {
        StockBuyReqData reqData = new StockBuyReqData();
        reqData.setStockMarket(this.item.getStockMarket());
        reqData.setStockCode(this.item.getStockCode());
        reqData.setStockName(this.item.getStockName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("stockBuy", reqData);
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, AgreementActivity.class);
        intent.putExtras(bundle);
        ((Activity) this.adapter.context).startActivity(intent);
      }
    }

    /**
     * Sends the same payload as AgreementClickListener under the same "stockBuy" key but starts
     * StockDetailActivity, and it has the same requirement that the context be an Activity.
     */
    static class StockDetailClickListener
      implements View.OnClickListener
    {
      final MainTradeListAdapter adapter;
      final StockTradeInfoItem item;

      StockDetailClickListener(MainTradeListAdapter adapter, StockTradeInfoItem item)
      {
        this.adapter = adapter;
        this.item = item;
      }

      @Override
      public void onClick(View view)
      {
        StockBuyReqData reqData = new StockBuyReqData();
        reqData.setStockMarket(this.item.getStockMarket());
        reqData.setStockCode(this.item.getStockCode());
        reqData.setStockName(this.item.getStockName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("stockBuy", reqData);
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, StockDetailActivity.class);
        intent.putExtras(bundle);
        ((Activity) this.adapter.context).startActivity(intent);
      }
    }
}

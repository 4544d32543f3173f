package com.mitavo.app.adapter.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.StockTradeInfoItem;
import com.mitavo.app.view.stock.buy.AgreementActivity;

/**
 * Trade list click handler. It opens AgreementActivity with a StockBuyReqData carrying only
 * market, code and name under "stockBuy". No price is set, and adapter.context must be an Activity
 * or the cast throws.
 */
class MainTradeListAdapter$1
  implements View.OnClickListener
{
  final MainTradeListAdapter adapter;
  final StockTradeInfoItem item;

  MainTradeListAdapter$1(MainTradeListAdapter adapter, StockTradeInfoItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    StockBuyReqData reqData = new StockBuyReqData();
    int stockMarket = this.item.getStockMarket();
    reqData.setStockMarket(stockMarket);
    String stockCode = this.item.getStockCode();
    reqData.setStockCode(stockCode);
    String stockName = this.item.getStockName();
    reqData.setStockName(stockName);
    Bundle bundle = new Bundle();
    bundle.putSerializable("stockBuy", reqData);
    Intent intent = new Intent();
    intent.setClass(this.adapter.context, AgreementActivity.class);
    intent.putExtras(bundle);
    ((Activity) this.adapter.context).startActivity(intent);
  }
}

package com.mitavo.app.utils;

import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.StockTradeInfoItem;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.stock.buy.AgreementActivity;

/**
 * A buy row of the trade feed: buying the same stock starts at the agreement ("stockBuy").
 */
public class MainUtil {

	public static void openBuyAgreement(MainActivity activity, StockTradeInfoItem item) {
		StockBuyReqData reqData = new StockBuyReqData();
		reqData.setStockMarket(item.getStockMarket());
		reqData.setStockCode(item.getStockCode());
		reqData.setStockName(item.getStockName());
		activity.next(AgreementActivity.class, new String[] { "stockBuy" }, new Object[] { reqData }, false);
	}
}

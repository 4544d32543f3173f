package com.mitavo.app.utils;

import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.common.Constants;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.detail.StockMarketActivity;

import java.util.Map;

/**
 * Opens the stock of a tapped list row (keys Constants.STOCK_CODE and STOCK_NAME) with the extra
 * "stockBuy": an index (上证指数 000001 of SH, 深证成指 399001 of SZ) on its market page, any other
 * stock on its detail page.
 */
public class MainStockPollingUtil {

	private static final String[][] INDEXES = { { "000001", "上证指数" }, { "399001", "深证成指" } };

	public static void openStockPage(Map<String, Object> params, BaseActivity activity) {
		StockBuyReqData reqData = new StockBuyReqData();
		String code = (String) params.get(Constants.STOCK_CODE);
		String name = (String) params.get(Constants.STOCK_NAME);
		reqData.setStockCode(code);
		reqData.setStockName(name);
		for (int market = 0; market < INDEXES.length; market++) {
			if (INDEXES[market][0].equals(code) && INDEXES[market][1].equals(name)) {
				reqData.setStockMarket(market);
				activity.next(StockMarketActivity.class, new String[] { "stockBuy" }, new Object[] { reqData }, false);
				return;
			}
		}
		reqData.setStockMarket(marketOf(activity, code));
		activity.next(StockDetailActivity.class, new String[] { "stockBuy" }, new Object[] { reqData }, false);
	}

	/** The market of the local stock list (0 SH, 1 SZ); unlisted codes starting with 6 are SH. */
	private static int marketOf(BaseActivity activity, String code) {
		StockDetail detail = new StockDetail();
		detail.setStockCode(code);
		StockEntity entity = new StockRepository(activity).findStockAndRecordBrowse(detail, false);
		if (entity != null) {
			return entity.getStockMarket();
		}
		return code != null && code.startsWith("6") ? 0 : 1;
	}
}

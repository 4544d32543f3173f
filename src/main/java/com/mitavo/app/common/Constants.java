package com.mitavo.app.common;

/**
 * Keys of the parameter map handed to MainStockPollingUtil.openStockPage.
 */
public class Constants {
	public static final String STOCK_CODE = "stockCode";
	public static final String STOCK_NAME = "stockName";
}

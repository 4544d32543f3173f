package com.mitavo.app.entity.response.stock;

/**
 * Payload of StockTradeOrdersResponse: one page of the trade history (StockTradeOrdersActivity).
 */
public class StockTradeOrders extends StockOrderItems {
}

package com.mitavo.app.entity.response.stockorderdetail;

/**
 * Payload of MainSellOrderResultResponse; no code reads its fields.
 */
public class MainSellOrderResult {
}

/*
 * Assembles the full view of one order: its MainOrder, the WfdScheme it uses, its BuyOrder and a
 * list of SellOrder entries, plus an id. All references start as null, and sellOrders has no
 * default list, so readers must check for null before iterating.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

import java.util.List;

public class StockOrderDetail extends BaseResponse {

    private long id;
    private MainOrder mainOrder;
    /**
     * The field and its accessors are named wfdSchema while the type is WfdScheme; the bean
     * property name follows getWfdSchema and setWfdSchema, not the type name.
     */
    private WfdScheme wfdSchema;
    private BuyOrder buyOrder;
    private List<SellOrder> sellOrders;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public WfdScheme getWfdSchema() {
        return wfdSchema;
    }

    public void setWfdSchema(WfdScheme wfdSchema) {
        this.wfdSchema = wfdSchema;
    }

    public MainOrder getMainOrder() {
        return mainOrder;
    }

    public void setMainOrder(MainOrder mainOrder) {
        this.mainOrder = mainOrder;
    }

    public BuyOrder getBuyOrder() {
        return buyOrder;
    }

    public void setBuyOrder(BuyOrder buyOrder) {
        this.buyOrder = buyOrder;
    }

    public List<SellOrder> getSellOrders() {
        return sellOrders;
    }

    public void setSellOrders(List<SellOrder> sellOrders) {
        this.sellOrders = sellOrders;
    }
}

/*
 * Describes one entry in StockOrderDetail's sellOrders list: the id, price, quantity and time of
 * the sale, a reason with its label, and an objection id.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class SellOrder extends BaseResponse {

    /**
     * The id is a long, while MainSellOrder carries its sell order id as a String.
     */
    private long sellOrderId;
    private double priceOfSell;
    private int quantityOfSell;
    private String orderTime;
    /**
     * The reason is a String here, whereas BuyOrder stores its reason as an int code.
     */
    private String reasonOfSell;
    private String reasonOfSellLabel;
    /**
     * A long that reads 0 when unset, so without other data a 0 cannot be told apart from a
     * missing objection.
     */
    private long objectionId;

    public long getObjectionId() {
        return objectionId;
    }

    public void setObjectionId(long objectionId) {
        this.objectionId = objectionId;
    }

    public long getSellOrderId() {
        return sellOrderId;
    }

    public void setSellOrderId(long sellOrderId) {
        this.sellOrderId = sellOrderId;
    }

    public double getPriceOfSell() {
        return priceOfSell;
    }

    public void setPriceOfSell(double priceOfSell) {
        this.priceOfSell = priceOfSell;
    }

    public int getQuantityOfSell() {
        return quantityOfSell;
    }

    public void setQuantityOfSell(int quantityOfSell) {
        this.quantityOfSell = quantityOfSell;
    }

    public String getReasonOfSell() {
        return reasonOfSell;
    }

    public void setReasonOfSell(String reasonOfSell) {
        this.reasonOfSell = reasonOfSell;
    }

    public String getReasonOfSellLabel() {
        return reasonOfSellLabel;
    }

    public void setReasonOfSellLabel(String reasonOfSellLabel) {
        this.reasonOfSellLabel = reasonOfSellLabel;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}

/*
 * Describes the buy side of an order detail: the id, price, quantity and time of the buy, a reason
 * code with its label, an objection id, and a status code with its name. StockOrderDetail holds
 * one of these next to the main order and the list of sell orders.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class BuyOrder extends BaseResponse {

    private long buyOrderId;
    private double priceOfBuy;
    private int quantityOfBuy;
    private String orderTime;
    /**
     * The reason is an int code paired with reasonOfBuyLabel for display, whereas SellOrder keeps
     * its reason as a String.
     */
    private int reasonOfBuy;
    private String reasonOfBuyLabel;
    private long objectionId;
    /**
     * Status is an int here but a String in MainOrder; statusName carries the readable text.
     */
    private int status;
    private String statusName;

    public int getReasonOfBuy() {
        return reasonOfBuy;
    }

    public void setReasonOfBuy(int reasonOfBuy) {
        this.reasonOfBuy = reasonOfBuy;
    }

    public String getReasonOfBuyLabel() {
        return reasonOfBuyLabel;
    }

    public void setReasonOfBuyLabel(String reasonOfBuyLabel) {
        this.reasonOfBuyLabel = reasonOfBuyLabel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public long getObjectionId() {
        return objectionId;
    }

    public void setObjectionId(long objectionId) {
        this.objectionId = objectionId;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public double getPriceOfBuy() {
        return priceOfBuy;
    }

    public void setPriceOfBuy(double priceOfBuy) {
        this.priceOfBuy = priceOfBuy;
    }

    public int getQuantityOfBuy() {
        return quantityOfBuy;
    }

    public void setQuantityOfBuy(int quantityOfBuy) {
        this.quantityOfBuy = quantityOfBuy;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}

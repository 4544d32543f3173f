/*
 * Describes the main order at the centre of StockOrderDetail: which stock is held, when it was
 * ordered and when it ends, how much is held and sold, the profit and its split between partner
 * and investor, whether it can be sold, and the state of any extension. Every field is a plain
 * value with a getter and setter. Nothing is computed or checked here, so the figures are only as
 * consistent as whatever sets them.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

public class MainOrder extends BaseResponse {

    private long mainOrderId;
    /**
     * The order number is text here, while ObjectionsItem stores mainOrderNo as a long, so
     * comparing the two needs a conversion.
     */
    private String mainOrderNo;
    private int stockMarket;
    private String stockCode;
    private String stockName;
    /**
     * Times and dates are kept as unparsed strings. terminatedTime and terminatedDate are separate
     * fields, and nothing here keeps them in step.
     */
    private String orderTime;
    private String terminatedTime;
    private String terminatedDate;
    /**
     * The held quantity is a String, unlike the int quantities in BuyOrder and SellOrder, so it
     * must be parsed before any arithmetic.
     */
    private String quantityOfHold;
    private double amountOfSell;
    private double profit;
    /**
     * Defaults to false when never set, so an order whose flag was not filled in reads as not
     * sellable.
     */
    private boolean sellable;
    private String statusName;
    private String partner;
    private String investor;
    /**
     * The profit shares and ratios are stored, not derived from profit, so setting profit alone
     * leaves partnerProfit, investorProfit and both ratios unchanged.
     */
    private double partnerProfit;
    private double investorProfit;
    /**
     * Status is text here, with statusName as a separate label field.
     */
    private String status;
    private double partnerRatio;
    private double investorRatio;
    /**
     * The extension id, status code and remaining days are ints that read as 0 when unset.
     */
    private int extensionId;
    private int extensionStatus;
    private int remainExtensionDays;

    public int getRemainExtensionDays() {
        return remainExtensionDays;
    }

    public void setRemainExtensionDays(int remainExtensionDays) {
        this.remainExtensionDays = remainExtensionDays;
    }

    public int getExtensionStatus() {
        return extensionStatus;
    }

    public void setExtensionStatus(int extensionStatus) {
        this.extensionStatus = extensionStatus;
    }

    public int getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(int extensionId) {
        this.extensionId = extensionId;
    }

    public double getPartnerRatio() {
        return partnerRatio;
    }

    public void setPartnerRatio(double partnerRatio) {
        this.partnerRatio = partnerRatio;
    }

    public double getInvestorRatio() {
        return investorRatio;
    }

    public void setInvestorRatio(double investorRatio) {
        this.investorRatio = investorRatio;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }

    public double getPartnerProfit() {
        return partnerProfit;
    }

    public void setPartnerProfit(double partnerProfit) {
        this.partnerProfit = partnerProfit;
    }

    public double getInvestorProfit() {
        return investorProfit;
    }

    public void setInvestorProfit(double investorProfit) {
        this.investorProfit = investorProfit;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getAmountOfSell() {
        return amountOfSell;
    }

    public void setAmountOfSell(double amountOfSell) {
        this.amountOfSell = amountOfSell;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public boolean isSellable() {
        return sellable;
    }

    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    public long getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(long mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public String getMainOrderNo() {
        return mainOrderNo;
    }

    public void setMainOrderNo(String mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    public int getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(int stockMarket) {
        this.stockMarket = stockMarket;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTerminatedTime() {
        return terminatedTime;
    }

    public void setTerminatedTime(String terminatedTime) {
        this.terminatedTime = terminatedTime;
    }

    public String getTerminatedDate() {
        return terminatedDate;
    }

    public void setTerminatedDate(String terminatedDate) {
        this.terminatedDate = terminatedDate;
    }

    public String getQuantityOfHold() {
        return quantityOfHold;
    }

    public void setQuantityOfHold(String quantityOfHold) {
        this.quantityOfHold = quantityOfHold;
    }
}

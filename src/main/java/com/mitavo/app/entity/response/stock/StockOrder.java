/*
 * Holds one stock order's buy, hold, sell, gift, dividend, profit-split and extension details as
 * plain values, and gives these orders a sort order through compareTo. Only compareTo has logic.
 * It reads just the sellable flag and the status string of both orders, so changing any other
 * field never changes how orders sort. Most fields start at Java's defaults, while openPx and
 * newPrice start at -1 and profit, a boxed Double, starts null.
 */
package com.mitavo.app.entity.response.stock;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * compareTo returns 0 for many distinct orders, so a TreeSet or TreeMap keyed by StockOrder keeps
 * only one order from each tie group. A stable sort such as Collections.sort keeps tied orders in
 * the order they arrived.
 */
public class StockOrder extends BaseResponse implements Comparable<StockOrder> {

    /**
     * 根据订单状态和是否可卖进行排序
     */
    @Override
    public int compareTo(StockOrder another) {


        // Each status test puts the literal first, so a null status matches no code. A null
        // another throws NullPointerException.
        String thisStatus = getStatus();
        String otherStatus = another.getStatus();
        // Sellable orders come first and tie among themselves. Among unsellable orders, one in
        // status 2000 comes before the others, which tie, whatever their status.
        if (another.isSellable() && isSellable()) {

            // Status is ignored here. For example, two sellable orders with statuses 1000 and 3000
            // compare equal.
            return 0;
        } else if (!isSellable() && another.isSellable()) {
            // A positive result places this order after another. For example, this order
            // unsellable and another sellable gives 1.
            return 1;
        } else if (isSellable() && !another.isSellable()) {
            // This branch mirrors the previous one, so a.compareTo(b) and b.compareTo(a) always
            // have opposite signs when exactly one order is sellable.
            return -1;
        } else if ("2000".equals(otherStatus) && !"2000".equals(thisStatus)) {
            // Reached only when neither order is sellable. For example, this status 1000 and
            // another status 2000 gives 1, so sorting [unsellable 1000, unsellable 2000, sellable
            // 3000] yields sellable 3000, then 2000, then 1000.
            return 1;
        } else if ("2000".equals(thisStatus) && !"2000".equals(otherStatus)) {
            return -1;
        }

        // Reached when neither order is sellable and either both or neither status is 2000.
        // Examples are 1000 against 3000, two 2000s, or a null status against anything other than
        // 2000.
        return 0;
    }

    /**
     * 订单ID
     */
    private long orderId;

    /**
     * 股票市场
     */
    private int stockMarket;

    /**
     * 股票代码
     */
    private String stockCode;

    /**
     * 股票名称
     */
    private String stockName;

    /**
     * 买入数量
     */
    private long quantityOfBuy;

    /**
     * 买入价格
     */
    private double priceOfBuy;

    /**
     * 买入金额
     */
    private double assetsOfBuy;

    /**
     * 持有数量
     */
    private long quantityOfHold;

    /**
     * 赠送数量
     */
    private long quantityOfGive;

    /**
     * 赠送状态
     */
    private int statusOfGive;

    /**
     * 卖出金额
     */
    private double amountOfSell;

    /**
     * 分红金额
     */
    private double amountOfDividends;

    /**
     * 分红状态
     */
    private int statusOfDividends;

    /**
     * 终止时间
     */
    private String terminationTime;

    /**
     * 终止日期
     */
    private String terminationDate;

    /**
     * 状态
     */
    private String status;

    /**
     * 金额
     */
    private long amount;

    /**
     * 金额（显示用）
     */
    private String amountLabel;

    /**
     * 报价
     */
    private double offerPx;

    /**
     * 开盘价
     */
    private double openPx = -1;



    /**
     * 股票现价
     */
    private double newPrice = -1;

    /**
     * 盈亏
     */
    private Double profit;

    /**
     * 提示信息
     */
    private String prompt;


    /**
     * 状态名称
     */
    private String statusName;

    /**
     * 是否可卖
     */
    private boolean sellable;

    /**
     * 卖出数量
     */
    private int quantityOfSell;

    /**
     * 卖出价格
     */
    private double priceOfSell;

    /**
     * 下单时间
     */
    private String orderTime;
    /**
     * 卖出原因
     */
    private int reasonOfSell;


    public double getAmountOfDividends() {
        return amountOfDividends;
    }

    public void setAmountOfDividends(double amountOfDividends) {
        this.amountOfDividends = amountOfDividends;
    }

    public int getStatusOfDividends() {
        return statusOfDividends;
    }

    public void setStatusOfDividends(int statusOfDividends) {
        this.statusOfDividends = statusOfDividends;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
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

    /**
     * Buy and hold quantities are long, while quantityOfSell is an int, so moving a value from one
     * to the other needs a narrowing cast.
     */
    public long getQuantityOfBuy() {
        return quantityOfBuy;
    }

    public void setQuantityOfBuy(long quantityOfBuy) {
        this.quantityOfBuy = quantityOfBuy;
    }

    public double getPriceOfBuy() {
        return priceOfBuy;
    }

    public void setPriceOfBuy(double priceOfBuy) {
        this.priceOfBuy = priceOfBuy;
    }

    /**
     * assetsOfBuy is stored as given. It is not computed from priceOfBuy and quantityOfBuy, so
     * updating one of them does not update the others.
     */
    public double getAssetsOfBuy() {
        return assetsOfBuy;
    }

    public void setAssetsOfBuy(double assetsOfBuy) {
        this.assetsOfBuy = assetsOfBuy;
    }

    public long getQuantityOfHold() {
        return quantityOfHold;
    }

    public void setQuantityOfHold(long quantityOfHold) {
        this.quantityOfHold = quantityOfHold;
    }

    public long getQuantityOfGive() {
        return quantityOfGive;
    }

    public void setQuantityOfGive(long quantityOfGive) {
        this.quantityOfGive = quantityOfGive;
    }

    public int getStatusOfGive() {
        return statusOfGive;
    }

    public void setStatusOfGive(int statusOfGive) {
        this.statusOfGive = statusOfGive;
    }

    public double getAmountOfSell() {
        return amountOfSell;
    }

    public void setAmountOfSell(double amountOfSell) {
        this.amountOfSell = amountOfSell;
    }

    public String getTerminationTime() {
        return terminationTime;
    }

    public void setTerminationTime(String terminationTime) {
        this.terminationTime = terminationTime;
    }

    /**
     * Inside this class, only the exact string "2000" has any effect, through compareTo. A value
     * such as " 2000" or "02000" does not match.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public void setTerminationDate(String terminationDate) {
        this.terminationDate = terminationDate;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * amountLabel is independent of amount, so the caller must set both to keep the display text
     * in step with the number.
     */
    public String getAmountLabel() {
        return amountLabel;
    }

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }


    /**
     * This returns null until setProfit is called. Assigning the result to a primitive double then
     * throws NullPointerException on unboxing.
     */
    public Double getProfit() {
        return profit;
    }

    public void setProfit(Double profit) {
        this.profit = profit;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * compareTo reads this flag on both orders, so changing it on an order already held in a
     * sorted list or TreeSet leaves that collection out of order.
     */
    public boolean isSellable() {
        return sellable;
    }

    public void setSellable(boolean sellable) {
        this.sellable = sellable;
    }

    public int getQuantityOfSell() {
        return quantityOfSell;
    }

    public void setQuantityOfSell(int quantityOfSell) {
        this.quantityOfSell = quantityOfSell;
    }

    public double getPriceOfSell() {
        return priceOfSell;
    }

    public void setPriceOfSell(double priceOfSell) {
        this.priceOfSell = priceOfSell;
    }

    /**
     * This returns -1 rather than 0 until setNewPrice is called.
     */
    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }


    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * holdingDays and holdingDaysLabel are set separately, and nothing here derives the label from
     * the number.
     */
    public int getHoldingDays() {
        return holdingDays;
    }

    public void setHoldingDays(int holdingDays) {
        this.holdingDays = holdingDays;
    }

    public String getHoldingDaysLabel() {
        return holdingDaysLabel;
    }

    public void setHoldingDaysLabel(String holdingDaysLabel) {
        this.holdingDaysLabel = holdingDaysLabel;
    }

    /**
     * margin is an int whose text form is kept separately in marginLabel, and neither one is
     * derived from the other.
     */
    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getMarginLabel() {
        return marginLabel;
    }

    public void setMarginLabel(String marginLabel) {
        this.marginLabel = marginLabel;
    }

    /**
     * These fields are declared among the accessors instead of with the other fields. Their
     * position has no effect in Java, and like the others they start at 0 or null.
     */
    private int holdingDays;

    private String holdingDaysLabel;

    private int margin;

    private String marginLabel;

    public int getReasonOfSell() {
        return reasonOfSell;
    }

    public void setReasonOfSell(int reasonOfSell) {
        this.reasonOfSell = reasonOfSell;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * 修改时间
     */
    private String modifyTime;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    /**
     * 结算时间
     */
    private String settlementTime;

    /**
     * 投资人收益
     */
    private double investorProfit;

    /**
     * 合伙人收益
     */
    private double partnerProfit;

    /**
     * This returns -1 until setOpenPx is called, unlike offerPx, which starts at 0.
     */
    public double getOpenPx() {
        return openPx;
    }

    public void setOpenPx(double openPx) {
        this.openPx = openPx;
    }

    public double getOfferPx() {
        return offerPx;
    }

    public void setOfferPx(double offerPx) {
        this.offerPx = offerPx;
    }

    /**
     * Nothing here ties the two ratios to partnerProfit or investorProfit, or requires the ratios
     * to add up to any total. Each value is stored exactly as set.
     */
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

    /**
     * 合伙人分成比例
     */
    private double partnerRatio;

    /**
     * 投资人分成比例
     */
    private double investorRatio;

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

    /**
     * extensionId is an int, while orderId is a long, so the two ids cannot be used in place of
     * each other without conversion.
     */
    public int getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(int extensionId) {
        this.extensionId = extensionId;
    }

    public int getExtensionStatus() {
        return extensionStatus;
    }

    public void setExtensionStatus(int extensionStatus) {
        this.extensionStatus = extensionStatus;
    }

    /**
     * 延期订单id
     */
    private int extensionId;
    /**
     * 延期申请状态
     */
    private int extensionStatus;

    /**
     * 止损点
     */
    private double stopLossPer;

    /**
     * stopLossPer is stored as given, with no range check. The class never compares it with any
     * price.
     */
    public double getStopLossPer() {
        return stopLossPer;
    }

    public void setStopLossPer(double stopLossPer) {
        this.stopLossPer = stopLossPer;
    }
}

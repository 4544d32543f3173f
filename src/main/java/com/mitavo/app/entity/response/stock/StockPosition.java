/*
 * Holds a five-level bid and offer book snapshot as twenty separate fields: sizes are long and
 * prices are double, for levels 1 to 5 on each side. Level n's size pairs with the price of the
 * same level and side, for example bidSize3 with bidPx3. The class checks no ordering between
 * levels and no link between sizes and prices. Any field never set reads 0, which looks the same
 * as a level that really is zero.
 */
package com.mitavo.app.entity.response.stock;

/**
 * 买卖五档盘口
 */
public class StockPosition {

    /**
     * 买入1-5档、卖出1-5档的数量
     */
    private long bidSize1;
    private long bidSize2;
    private long bidSize3;
    private long bidSize4;
    private long bidSize5;
    /**
     * Offer sizes use the same level numbering as bid sizes, so offerSizeN pairs with offerPxN.
     */
    private long offerSize1;
    private long offerSize2;
    private long offerSize3;
    private long offerSize4;
    private long offerSize5;

    /**
     * 买入1-5档、卖出1-5档的价格
     */
    private double bidPx1;
    private double bidPx2;
    private double bidPx3;
    private double bidPx4;
    private double bidPx5;
    /**
     * Offer prices follow the bid prices and use the same level index as the offer sizes.
     */
    private double offerPx1;
    private double offerPx2;
    private double offerPx3;
    private double offerPx4;
    private double offerPx5;

    /**
     * The levels are separate fields, not an array, so code that walks all five levels has to call
     * each numbered accessor by name. Adding a sixth level means adding new fields and accessors.
     */
    public long getBidSize1() {
        return bidSize1;
    }

    public void setBidSize1(long bidSize1) {
        this.bidSize1 = bidSize1;
    }

    public long getBidSize2() {
        return bidSize2;
    }

    public void setBidSize2(long bidSize2) {
        this.bidSize2 = bidSize2;
    }

    public long getBidSize3() {
        return bidSize3;
    }

    public void setBidSize3(long bidSize3) {
        this.bidSize3 = bidSize3;
    }

    public long getBidSize4() {
        return bidSize4;
    }

    public void setBidSize4(long bidSize4) {
        this.bidSize4 = bidSize4;
    }

    public long getBidSize5() {
        return bidSize5;
    }

    public void setBidSize5(long bidSize5) {
        this.bidSize5 = bidSize5;
    }

    /**
     * The price accessors return primitive doubles. A level with no quote cannot be told apart
     * from a price of 0.0 unless its size is checked as well.
     */
    public double getBidPx1() {
        return bidPx1;
    }

    public void setBidPx1(double bidPx1) {
        this.bidPx1 = bidPx1;
    }

    public double getBidPx2() {
        return bidPx2;
    }

    public void setBidPx2(double bidPx2) {
        this.bidPx2 = bidPx2;
    }

    public double getBidPx3() {
        return bidPx3;
    }

    public void setBidPx3(double bidPx3) {
        this.bidPx3 = bidPx3;
    }

    public double getBidPx4() {
        return bidPx4;
    }

    public void setBidPx4(double bidPx4) {
        this.bidPx4 = bidPx4;
    }

    public double getBidPx5() {
        return bidPx5;
    }

    public void setBidPx5(double bidPx5) {
        this.bidPx5 = bidPx5;
    }

    public long getOfferSize1() {
        return offerSize1;
    }

    public void setOfferSize1(long offerSize1) {
        this.offerSize1 = offerSize1;
    }

    public long getOfferSize2() {
        return offerSize2;
    }

    public void setOfferSize2(long offerSize2) {
        this.offerSize2 = offerSize2;
    }

    public long getOfferSize3() {
        return offerSize3;
    }

    public void setOfferSize3(long offerSize3) {
        this.offerSize3 = offerSize3;
    }

    public long getOfferSize4() {
        return offerSize4;
    }

    public void setOfferSize4(long offerSize4) {
        this.offerSize4 = offerSize4;
    }

    public long getOfferSize5() {
        return offerSize5;
    }

    public void setOfferSize5(long offerSize5) {
        this.offerSize5 = offerSize5;
    }

    public double getOfferPx1() {
        return offerPx1;
    }

    public void setOfferPx1(double offerPx1) {
        this.offerPx1 = offerPx1;
    }

    public double getOfferPx2() {
        return offerPx2;
    }

    public void setOfferPx2(double offerPx2) {
        this.offerPx2 = offerPx2;
    }

    public double getOfferPx3() {
        return offerPx3;
    }

    public void setOfferPx3(double offerPx3) {
        this.offerPx3 = offerPx3;
    }

    public double getOfferPx4() {
        return offerPx4;
    }

    public void setOfferPx4(double offerPx4) {
        this.offerPx4 = offerPx4;
    }

    public double getOfferPx5() {
        return offerPx5;
    }

    public void setOfferPx5(double offerPx5) {
        this.offerPx5 = offerPx5;
    }
}

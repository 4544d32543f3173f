package com.mitavo.app.view.stock.buy;

/**
 * The order being set up on the buy screen, in generic fields: orderNo = stock code, title = stock
 * name, amount = share price, url = coloured price HTML, mobile = holding-days label, code =
 * amount label, status = share count, id = margin, name = margin label, rate = fee, timestamp =
 * wfdSchemeId.
 */
public class StockBuyInfo {
    private String orderNo;
    private String title;
    private String url;
    private String mobile;
    private String code;
    private String name;
    private double amount;
    private double rate;
    private int status;
    private int id;
    private long timestamp;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Holds a withdrawal's order id, its amount and the remaining available balance. It extends
 * BaseResponse itself, and WithdrawResponse also wraps it as its response.
 */
package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

public class Withdraw extends BaseResponse {

    /**
     * 提现订单号
     */
    private int orderId;

    /**
     * 提现金额
     */
    private String withdrawAmount;

    /**
     * 可用余额
     */
    private String availableAmount;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Both amounts are kept as strings, so a caller has to parse them before doing any arithmetic.
     */
    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }
}

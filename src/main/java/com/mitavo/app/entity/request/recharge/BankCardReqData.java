/*
 * Collects the card number, its bank and the mobile number for binding; each setter fills one
 * field, and unset Strings stay null. BaseRepository serialises the fields by name, and a query
 * string leaves out null ones.
 */
package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Card to bind.
 */
public class BankCardReqData extends BaseRequest {
    private String province;
    private String city;
    private String bankCode;
    private String bankName;
    /**
     * cardNo is a String, so leading zeros and long runs of digits are kept.
     */
    private String cardNo;
    private String mobile;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

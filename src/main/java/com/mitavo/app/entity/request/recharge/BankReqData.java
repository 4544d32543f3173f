/*
 * Asks for the banks of one city; cityCode is a String, so leading zeros are kept.
 */
package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Banks of a city.
 */
public class BankReqData extends BaseRequest {
    private String cityCode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

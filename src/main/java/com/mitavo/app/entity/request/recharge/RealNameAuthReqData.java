/*
 * Name and id number for the real-name check; idNo is a String, so its characters go out exactly
 * as entered.
 */
package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Real-name check.
 */
public class RealNameAuthReqData extends BaseRequest {
    private String realName;
    private String idNo;

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

package com.mitavo.app.entity.request.login;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * SMS code request; bizType 1 = register, 2 = get back password.
 */
public class VCodeReqData extends BaseRequest {
    private int bizType;
    private String mobile;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

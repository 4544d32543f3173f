/*
 * Carries the SMS verification code id in a BaseResponse subclass, and VCodeResponse wraps it.
 */
package com.mitavo.app.entity.response.register;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * 短信验证码，包含验证码id
 */
public class VCode extends BaseResponse {

    private String vCodeId;

    /**
     * With the lower-case v, JavaBeans introspection names the property vCodeId, the same as the
     * field.
     */
    public String getvCodeId() {
        return vCodeId;
    }

    public void setvCodeId(String vCodeId) {
        this.vCodeId = vCodeId;
    }
}

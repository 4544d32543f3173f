/*
 * Holds a pushToken and an osType for a push request.
 */
package com.mitavo.app.entity.request.push;

import com.mitavo.app.entity.request.BaseRequest;

public class PushReqData extends BaseRequest {
    private String pushToken;
    /**
     * Defaults to android, so a new instance reports that value until setOsType replaces it, null
     * included.
     */
    private String osType="android";

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}

/*
 * App id and current version for the update check; both are Strings, so a version such as 1.2.3 is
 * sent as entered, not as a number.
 */
package com.mitavo.app.entity.request.version;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Version check: app id and current version.
 */
public class VersionReqData extends BaseRequest {
    private String appId;
    private String version;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds a mobile number plus a vCode and its numeric vCodeId as one serializable request, filled
 * through setters and read back through getters.
 */
package com.mitavo.app.entity.request.getbackpwd;

import com.mitavo.app.entity.request.BaseRequest;

public class GetBackPwdReqData extends BaseRequest {
    private String mobile;
    /**
     * Being an int, vCodeId reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int vCodeId;
    private String vCode;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getvCodeId() {
        return vCodeId;
    }

    public void setvCodeId(int vCodeId) {
        this.vCodeId = vCodeId;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}

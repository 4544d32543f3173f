/*
 * Pairs an idNo string with a memberId as a serializable request, set and read through plain
 * accessors.
 */
package com.mitavo.app.entity.request.getbackpwd;

import com.mitavo.app.entity.request.BaseRequest;

public class IdNoReqData extends BaseRequest {
    private String idNo;
    /**
     * A long primitive, so an unset memberId reads 0.
     */
    private long memberId;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
}

package com.mitavo.app.entity.request.getbackpwd;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Bank card check when getting back the password.
 */
public class CardReqData extends BaseRequest {
    private long memberId;
    private String cardNum;

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }
}

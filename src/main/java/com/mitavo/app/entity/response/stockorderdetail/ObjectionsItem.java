/*
 * Extends Objection with an objection id, a main order number and a trade type string, all plain
 * bean properties.
 */
package com.mitavo.app.entity.response.stockorderdetail;

public class ObjectionsItem extends Objection {

    private long objectionId;
    /**
     * Held as a long, while MainOrder keeps mainOrderNo as a String.
     */
    private long mainOrderNo;
    private String tradeType;

    public long getObjectionId() {
        return objectionId;
    }

    public void setObjectionId(long objectionId) {
        this.objectionId = objectionId;
    }

    public long getMainOrderNo() {
        return mainOrderNo;
    }

    public void setMainOrderNo(long mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}

/*
 * Carries a ticket, a vCode and an int orderId as a serializable request.
 */
package com.mitavo.app.entity.request.recharge;

import com.mitavo.app.entity.request.BaseRequest;

import java.io.Serializable;

public class ChargeAdvanceReqData extends BaseRequest implements Serializable {

    /**
     * Java serialization versions each class in a hierarchy separately, so this value governs this
     * class's own fields apart from the one declared in BaseRequest.
     */
    private static final long serialVersionUID = 1234567890L;
    private String ticket;
    private String vCode;
    private int orderId;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

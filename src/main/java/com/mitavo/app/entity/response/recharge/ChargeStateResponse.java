/*
 * Wraps one ChargeState object as its response and marks the wrapper Serializable.
 */
package com.mitavo.app.entity.response.recharge;

import com.mitavo.app.entity.response.BaseResponse;

import java.io.Serializable;

public class ChargeStateResponse extends BaseResponse implements Serializable{

    /**
     * A fixed id lets instances saved earlier still load after compatible edits to this class.
     */
    private static final long serialVersionUID = 1234567890L;

    private ChargeState response;

    public ChargeState getResponse() {
        return response;
    }

    public void setResponse(ChargeState response) {
        this.response = response;
    }

}

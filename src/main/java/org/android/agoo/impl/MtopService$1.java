package org.android.agoo.impl;

import org.android.agoo.client.MtopCallback;
import org.android.agoo.net.mtop.MtopResponseHandler;

/**
 * Passes each outcome from the handler unchanged to the caller's callback.
 */
class MtopService$1 extends MtopResponseHandler {
    final MtopService service;
    final MtopCallback callback;

    MtopService$1(MtopService service, MtopCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public final void onFailure(String errCode, String errMsg) {
        callback.onFailure(errCode, errMsg);
    }
}

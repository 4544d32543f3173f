package org.android.agoo.impl;

import org.android.agoo.net.mtop.MtopResponseHandler;

/**
 * Handler for the overload without a callback; it ignores both outcomes.
 */
class MtopService$2 extends MtopResponseHandler {
    final MtopService service;

    MtopService$2(MtopService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onSuccess(String response) {
    }

    @Override
    public final void onFailure(String errCode, String errMsg) {
    }
}

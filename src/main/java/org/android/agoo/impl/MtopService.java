/*
 * Builds a remote API request from a MtopRequestInfo, adds the device registration id and the app
 * key, secret and endpoint URL read from AgooSettings, and sends it. The two sendMtop variants run
 * asynchronously and differ only in the response handler: one relays the outcome to the caller's
 * MtopCallback, the other discards it. getV3 sends synchronously and copies the response into an
 * MtopResult. No state is kept between calls, because each call creates its own request and
 * client.
 */
package org.android.agoo.impl;

import android.content.Context;

import com.umeng.message.proguard.bF;

import org.android.agoo.AgooSettings;
import org.android.agoo.IMtopService;
import org.android.agoo.client.AgooRegistrar;
import org.android.agoo.client.MtopCallback;
import org.android.agoo.client.MtopRequestInfo;
import org.android.agoo.client.MtopResult;
import org.android.agoo.net.mtop.MtopClient;
import org.android.agoo.net.mtop.MtopClientImpl;
import org.android.agoo.net.mtop.MtopRequest;
import org.android.agoo.net.mtop.MtopResponse;
import org.android.agoo.net.mtop.MtopResponseHandler;
import org.android.agoo.net.mtop.MtopSyncClient;
import org.android.agoo.net.mtop.MtopSyncClientImpl;

public final class MtopService implements IMtopService {

    /**
     * 描述：
     * 1. 避免使用类成员
     * 2. 采用异步方式，采用回调方式
     */
    @Override
    public final void sendMtop(Context context, MtopRequestInfo messenger, MtopCallback callback) {
        // If context, messenger or callback is missing, the method returns without sending, and
        // the callback is never invoked.
        if (null == context || null == messenger || null == callback)
            return;
        try {
            MtopRequest request = new MtopRequest();
            request.setApi(messenger.getApi());
            request.setV(messenger.getV());
            // The device id comes from the registration id stored for this context, not from the
            // request info.
            request.setDeviceId(AgooRegistrar.getRegistrationId(context));
            // The session id is copied only when bF.a returns false for it; otherwise the request
            // carries no session id.
            if (!bF.a(messenger.getSId())) {
                request.setSId(messenger.getSId());
            }
            request.putParams(messenger.getParams());
            request.putSysParams(messenger.getSysParams());
            // A new client is made on each call and loaded with the current key, secret and URL,
            // so a settings change applies from the next send.
            MtopClient client = new MtopClientImpl();
            client.setAppKey(AgooSettings.getAppKey(context));
            client.setAppSecret(AgooSettings.getAppSecret(context));
            client.setMtopUrl(AgooSettings.getMtopUrl(context));
            // The outcome reaches the caller only through this handler. A Throwable thrown while
            // building or sending is caught below and dropped, and the callback is then never
            // called.
            client.sendRequest(context, request, new CallbackForwardingHandler(this, callback));
        } catch (Throwable e) {
        }
    }

    /**
     * 描述：
     * 1. 避免使用类成员
     * 2. 采用异步方式，不关注回VO
     */
    @Override
    public final void sendMtop(Context context, MtopRequestInfo messenger) {
        if (null == context || null == messenger)
            return;
        try {
            MtopRequest request = new MtopRequest();
            request.setApi(messenger.getApi());
            request.setV(messenger.getV());
            request.setDeviceId(AgooRegistrar.getRegistrationId(context));
            if (!bF.a(messenger.getSId())) {
                request.setSId(messenger.getSId());
            }
            request.putParams(messenger.getParams());
            request.putSysParams(messenger.getSysParams());
            MtopClient client = new MtopClientImpl();
            client.setAppKey(AgooSettings.getAppKey(context));
            client.setAppSecret(AgooSettings.getAppSecret(context));
            client.setMtopUrl(AgooSettings.getMtopUrl(context));
            // IgnoringHandler discards both success and failure, so the caller learns nothing
            // about the outcome of this send.
            client.sendRequest(context, request, new IgnoringHandler(this));
        } catch (Throwable e) {
        }
    }

    /**
     * 描述：
     * 1. 避免使用类成员
     * 2. 提供getV3接口，采用同步方式获取MTopResult
     */
    @Override
    public final MtopResult getV3(Context context, MtopRequestInfo messenger) {
        // The result stays null when context or messenger is null, or when the client returns no
        // response.
        MtopResult result = null;
        if (null != context && null != messenger) {
            try {
                MtopRequest request = new MtopRequest();
                request.setApi(messenger.getApi());
                request.setV(messenger.getV());
                request.setDeviceId(AgooRegistrar.getRegistrationId(context));
                if (!bF.a(messenger.getSId())) {
                    request.setSId(messenger.getSId());
                }
                // Unlike the asynchronous paths, the key and secret go on the request itself,
                // because the sync client is given only the URL.
                request.setAppKey(AgooSettings.getAppKey(context));
                request.setAppSecret(AgooSettings.getAppSecret(context));
                request.putParams(messenger.getParams());
                request.putSysParams(messenger.getSysParams());
                MtopSyncClient client = new MtopSyncClientImpl();
                client.setMtopUrl(AgooSettings.getMtopUrl(context));
                MtopResponse response = client.sendRequest(context, request);
                if (null != response) {
                    result = new MtopResult();
                    result.setSuccess(response.isSuccess());
                    result.setData(response.getData());
                    result.setRetDesc(response.getRetDesc());
                    result.setRetCode(response.getRetCode());
                }
            } catch (Throwable e) {
                // A thrown error becomes a failed result whose description is the exception
                // message, which may be null; data and retCode stay unset.
                result = new MtopResult();
                result.setSuccess(false);
                result.setRetDesc(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Relays each outcome unchanged to the caller's MtopCallback: the response string on success,
     * the code and message on failure.
     */
    static class CallbackForwardingHandler extends MtopResponseHandler {
        final MtopService service;
        final MtopCallback callback;

        CallbackForwardingHandler(MtopService service, MtopCallback callback) {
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

    /**
     * Receives both outcomes and ignores them.
     */
    static class IgnoringHandler extends MtopResponseHandler {
        final MtopService service;

        IgnoringHandler(MtopService service) {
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
}

// Stand-in for the Agoo push SDK (outside service, no registry serves it). There is no push gateway to
// reach, so every request fails at once with code NO_SERVICE.
package org.android.agoo.net.mtop;

import android.content.Context;

public class MtopClientImpl implements MtopClient {
	private String appKey;
	private String appSecret;
	private String url;

	@Override
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@Override
	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	@Override
	public void setMtopUrl(String url) {
		this.url = url;
	}

	@Override
	public void sendRequest(Context context, MtopRequest request, MtopResponseHandler handler) {
		handler.onFailure("NO_SERVICE", "no push gateway");
	}
}

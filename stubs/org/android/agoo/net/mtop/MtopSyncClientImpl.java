// Stand-in for the Agoo push SDK (outside service, no registry serves it). There is no push gateway to
// reach, so every request answers a failure with code NO_SERVICE.
package org.android.agoo.net.mtop;

import android.content.Context;

public class MtopSyncClientImpl implements MtopSyncClient {
	private String url;

	@Override
	public void setMtopUrl(String url) {
		this.url = url;
	}

	@Override
	public MtopResponse sendRequest(Context context, MtopRequest request) {
		return new MtopResponse(false, null, "NO_SERVICE", "no push gateway");
	}
}

// Stand-in for the Agoo push SDK (outside service, no registry serves it): sends a request asynchronously.
package org.android.agoo.net.mtop;

import android.content.Context;

public interface MtopClient {
	void setAppKey(String appKey);

	void setAppSecret(String appSecret);

	void setMtopUrl(String url);

	void sendRequest(Context context, MtopRequest request, MtopResponseHandler handler);
}

// Stand-in for the Agoo push SDK (outside service, no registry serves it): sends a request and waits for the answer.
package org.android.agoo.net.mtop;

import android.content.Context;

public interface MtopSyncClient {
	void setMtopUrl(String url);

	MtopResponse sendRequest(Context context, MtopRequest request);
}

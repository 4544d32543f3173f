// Stand-in for the Agoo push SDK (outside service, no registry serves it): the service that
// org/android/agoo/impl/MtopService implements.
package org.android.agoo;

import android.content.Context;

import org.android.agoo.client.MtopCallback;
import org.android.agoo.client.MtopRequestInfo;
import org.android.agoo.client.MtopResult;

public interface IMtopService {
	void sendMtop(Context context, MtopRequestInfo request, MtopCallback callback);

	void sendMtop(Context context, MtopRequestInfo request);

	MtopResult getV3(Context context, MtopRequestInfo request);
}

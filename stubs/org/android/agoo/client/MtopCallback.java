// Stand-in for the Agoo push SDK (outside service, no registry serves it).
package org.android.agoo.client;

public interface MtopCallback {
	void onSuccess(String response);

	void onFailure(String errCode, String errMsg);
}

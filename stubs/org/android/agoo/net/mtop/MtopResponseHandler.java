// Stand-in for the Agoo push SDK (outside service, no registry serves it): receives an asynchronous answer.
package org.android.agoo.net.mtop;

public abstract class MtopResponseHandler {
	public abstract void onSuccess(String response);

	public abstract void onFailure(String errCode, String errMsg);
}

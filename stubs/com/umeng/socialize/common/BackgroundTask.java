// Stand-in for the Umeng social SDK (outside service, no registry serves it): the base of its background tasks.
package com.umeng.socialize.common;

public abstract class BackgroundTask {
	protected abstract Object doInBackground();

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}
}

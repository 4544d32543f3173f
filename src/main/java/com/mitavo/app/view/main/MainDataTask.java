/*
 * Runs after a pull-to-refresh on the main screens: the network check happens on a worker thread,
 * and onPostExecute hands its status to handleResult on the UI thread, which asks the view to
 * reload only when the network is up and then ends the pull gesture.
 */
package com.mitavo.app.view.main;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mitavo.app.utils.NetworkUtils;

/**
 * Only checks the network off the UI thread: it returns -1 when the network is available, so the
 * view reloads, and 0 otherwise.
 */
public class MainDataTask extends AsyncTask<String, Integer, Integer> {
	final IMainView view;
	
	private PullToRefreshBase refreshView;

	private boolean fromRefresh;
	
	public MainDataTask(IMainView view, PullToRefreshBase refreshView,
			boolean fromRefresh) {
		super();
		this.view = view;
		this.refreshView = refreshView;
		this.fromRefresh = fromRefresh;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return checkNetwork(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	protected Integer checkNetwork(String... params) {
		// 检查网络是否可用
		if (NetworkUtils.isNetworkAvailable(view.activity)) {
			return -1;
		}
		return 0;
	}

	protected void handleResult(Integer status) {
		// Calls AsyncTask's own onPostExecute, not this class's override, so it does not loop back
		// into handleResult.
		super.onPostExecute(status);
		switch (status) {
		case -1:
			view.onRefreshStateChanged(fromRefresh);
			break;
		default:
			break;
		}
		// Runs for every status, so the pull spinner stops even when the network is down and
		// nothing reloads.
		refreshView.onRefreshComplete();
	}
}

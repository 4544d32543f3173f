package com.mitavo.app.view.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mitavo.app.utils.DateUtil;

import java.util.Calendar;

/**
 * onPullDownToRefresh runs a refresh with fromRefresh set to true and updates the label.
 * onPullUpToRefresh runs the same task with fromRefresh set to false.
 */
class MainListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final IMainView view;
	
	private PullToRefreshListView listView;
	
	public MainListRefreshListener(IMainView view,PullToRefreshListView listView){
		this.view = view;
		this.listView = listView;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label is stamped before the task runs, so it shows the time of the pull even when
		// the network is down.
		String label = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.DATE_PATTERN);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        new MainDataTask(view,listView,true).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		new MainDataTask(view,listView,false).execute();
	}

}

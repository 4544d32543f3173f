/*
 * Handles pull-to-refresh on a scroll view. A pull down stamps the current time as the
 * last-updated label and starts a MainDataTask marked as a refresh. A pull up starts one marked as
 * not a refresh.
 */
package com.mitavo.app.view.main;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mitavo.app.utils.DateUtil;

import java.util.Calendar;

class MainScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView>{

	final IMainView view;
	
	private PullToRefreshBase refreshView;
	
	public MainScrollRefreshListener(IMainView view,PullToRefreshBase refreshView){
		this.view = view;
		this.refreshView = refreshView;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.DATE_PATTERN);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Passes the view given at construction, not the parameter, so that view's refresh is the
        // one ended.
        new MainDataTask(view,this.refreshView,true).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		new MainDataTask(view,this.refreshView,false).execute();
	}

}

package com.mitavo.app.view;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

/**
 * Base of the paged list screens. The layout holds a PullToRefreshListView with the id listView.
 * Pulling down loads page 1 again (onLoadData(true)), pulling up loads the page pageIndex
 * (onLoadData(false)); the callback moves pageIndex on after a page with items.
 */
public class BasePullToRefreshActivity extends BaseActivity {

	/** The next page to load. */
	public int pageIndex = 1;
	protected ListView listView;
	private PullToRefreshListView pullListView;
	private TextView emptyView;

	protected void initListView() {
		pullListView = (PullToRefreshListView) findViewById(ResourceHelper.getIdId(this, "listView", R.id.listView));
		listView = pullListView.getRefreshableView();
	}

	protected void initViews() {
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	protected void initEvents() {
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				onLoadData(true);
				completeRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				onLoadData(false);
				completeRefresh();
			}
		});
	}

	/** Loads the page pageIndex; isRefresh: the page replaces the list. */
	protected void onLoadData(boolean isRefresh) {
	}

	private void completeRefresh() {
		pullListView.post(new Runnable() {
			@Override
			public void run() {
				pullListView.onRefreshComplete();
			}
		});
	}

	/** The list is empty: says so in its place. */
	public void showEmptyView() {
		if (emptyView == null) {
			emptyView = new TextView(this);
			emptyView.setGravity(Gravity.CENTER);
			emptyView.setText("暂无数据");
		}
		pullListView.setEmptyView(emptyView);
	}

	public void hideEmptyView() {
		pullListView.setEmptyView(null);
	}
}

package com.mitavo.app.view;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

/**
 * Base of the detail screens that reload when pulled down. The layout holds a
 * PullToRefreshScrollView with the id pull_refresh_scrollview; setupContent binds it, a pull calls
 * loadData(false), and each batch of polled prices goes to onStockListLoaded.
 */
public class BasePullToRefreshScrollActivity extends BaseActivity {

	private PullToRefreshScrollView pullScrollView;

	protected void setupContent() {
		pullScrollView = (PullToRefreshScrollView) findViewById(ResourceHelper.getIdId(this, "pull_refresh_scrollview",
				R.id.pull_refresh_scrollview));
		pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData(false);
				pullScrollView.post(new Runnable() {
					@Override
					public void run() {
						pullScrollView.onRefreshComplete();
					}
				});
			}
		});
	}

	/** Reloads the screen's data; showProgress: with the loading dialog. */
	protected void loadData(boolean showProgress) {
	}

	@Override
	protected void onStocksReceived(List<Stock> stocks) {
		onStockListLoaded(stocks);
	}

	/** The latest prices of the polled stocks. */
	protected void onStockListLoaded(List<Stock> stocks) {
	}
}

/*
 * Lists the user's past objections page by page, with pull to refresh from the base class.
 * onLoadData requests 28 items for the current pageIndex and hands the reply to an
 * ObjectionsListCallback, which fills the adapter and advances pageIndex.
 */
package com.mitavo.app.view.stock.order;

import android.os.Bundle;

import com.mitavo.app.R;
import com.mitavo.app.adapter.stock.ObjectionListAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BasePullToRefreshActivity;

public class ObjectionsActivity extends BasePullToRefreshActivity{

	
	ObjectionListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getLayoutId(this, "stock_order_objections", R.layout.stock_order_objections));
        super.setTitleWithLeftButton("异议申报记录", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

        // The adapter must exist before the first load, because the callback writes into it.
        initListView();
        initEvents();
        initViews();
        loadFirstPage();
	}
	
	private void loadFirstPage(){
		onLoadData(true);
	}
	
	@Override
	protected void onLoadData(boolean isRefresh) {

        PageReqData pageReqData = new PageReqData();
        pageReqData.setPageIndex(pageIndex);
        // Page size is fixed at 28. pageIndex advances only in ObjectionsListCallback, after a
        // non-empty page.
        pageReqData.setPageSize(28);

        UserToken userToken = getUserToken();
        getRequester().get(userToken, pageReqData, SystemDataInterface.OBJECTIONS_URL, new ObjectionsListCallback(this, isRefresh), false, null);
    }
	
	@Override
	protected void initListView() {
		super.initListView();
		// The adapter starts with no items, and the first reply fills it.
		adapter = new ObjectionListAdapter(this, null);
        listView.setAdapter(adapter);
    }

}

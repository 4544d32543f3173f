/*
 * Requests the user's messages ten at a time by POST, from the base class's pageIndex, starting
 * with a refresh in onCreate. MessagesCallback applies each page to the adapter.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;

import com.mitavo.app.R;
import com.mitavo.app.adapter.user.MessageAdapter;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BasePullToRefreshActivity;

/**
 * 消息中心: the user's messages, newest first, a page at a time; pulling down reloads the first
 * page, pulling up adds the next one (MessagesCallback).
 */
public class UserMessagesActivity extends BasePullToRefreshActivity {

	/**
	 * Created in initListView, which must run before the first onLoadData.
	 */
	MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_messages", R.layout.user_messages));
		super.setTitleWithLeftButton("消息中心", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		initListView();
		initEvents();
		initViews();
		onLoadData(true);
	}

	@Override
	protected void initListView() {
		super.initListView();
		adapter = new MessageAdapter(this, null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onLoadData(boolean isRefresh) {
		PageReqData pageReqData = new PageReqData();
		pageReqData.setPageIndex(pageIndex);
		pageReqData.setPageSize(10);
		// The callback gets the inverse of isRefresh, so it is true for a later page and false for
		// a refresh. This request shows no progress text.
		getRequester().post(getUserToken(), pageReqData, SystemDataInterface.MESSAGE_LIST_URL,
				new MessagesCallback(this, !isRefresh), false, null);
	}
}

/*
 * Shows a paged list of trade info. initListView binds the list view, adapter and layouts once.
 * initContent and pull gestures call requestTradeInfo, which posts a page request with a
 * MainTradeCallback. That callback writes tradeItems, pageIndex and the adapter contents back into
 * this view, then calls refBasic to choose between the list and the placeholder messages. The
 * fields are package-private so the callback can update them.
 */
package com.mitavo.app.view.main;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.MainTradeListAdapter;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.main.StockTradeInfoItem;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

public class MainTradeView extends IMainView {

    List<StockTradeInfoItem> tradeItems;
    MainTradeListAdapter tradeAdapter;
    LinearLayout tradeMsgLayout;

    int pageIndex = 0;
    LinearLayout mainLayout;
    private ListView listView;

    @Override
    protected void initListView() {
        // The list view and adapter are created only once. If rootView has no list view, the
        // method returns before the message and main layouts are looked up and before
        // initScrollView runs.
        if (listView == null) {
            int id = ResourceHelper.getIdId(activity, "pull_listView", R.id.pull_listView);
            View target = rootView.findViewById(id);
            if (target == null) {
                return;
            }

            listView = (ListView) target;
        }

        if (tradeAdapter == null) {
            // The adapter starts with whatever tradeItems holds at this moment; later pages reach
            // it through setItems or addItems in MainTradeCallback.
            tradeAdapter = new MainTradeListAdapter(context, activity, tradeItems);
            listView.setAdapter(tradeAdapter);
        }

        // Unlike the list view, these two layouts are looked up again on every call.
        int id = ResourceHelper.getIdId(activity, "trade_layout_msg", R.id.trade_layout_msg);
        tradeMsgLayout = (LinearLayout) rootView.findViewById(id);
        id = ResourceHelper.getIdId(activity, "pull_mainView", R.id.pull_mainView);
        mainLayout = (LinearLayout) rootView.findViewById(id);

        initScrollView();
    }

    @Override
    public void refBasic() {
        UserSession userSession = activity.getUserSession();

        int textId = ResourceHelper.getIdId(activity, "trade_txt", R.id.trade_txt);
        TextView text = (TextView) rootView.findViewById(textId);
        // With no session or no trading today, and outside test mode, only the placeholder text is shown;
        // returning here leaves tradeMsgLayout untouched.
        if (userSession == null || !userSession.isTradingToday()) {
            if (!Contants.IS_TEST) {
                text.setVisibility(View.VISIBLE);
                text.setText("暂无数据");
                return;
            }
        }

        // When the new page is empty, the message block stays hidden only while the adapter still
        // shows rows from earlier pages. With no rows at all it shows the notice that data appears
        // after the market opens.
        if (StringUtils.isEmpty(tradeItems)) {
            if (tradeAdapter == null || StringUtils.isEmpty(tradeAdapter.getItems())) {
                tradeMsgLayout.setVisibility(View.VISIBLE);
                text.setText("暂无资讯，开盘后可查看");
            } else {
                tradeMsgLayout.setVisibility(View.GONE);
            }
        } else {
            tradeMsgLayout.setVisibility(View.GONE);
        }
    }

    private void requestTradeInfo(boolean isRefresh, boolean showProgress) {
        // A refresh always restarts at page 1. A load-more sends the current pageIndex, which
        // MainTradeCallback has moved past the last non-empty page. Every page asks for 28 rows.
        if (isRefresh) {
            pageIndex = 1;
        }
        PageReqData pageReqData = new PageReqData();
        pageReqData.setPageIndex(pageIndex);
        pageReqData.setPageSize(28);

        // 页面物理尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are captured when the request is sent and handed to the callback, which uses
        // heightPixels for the empty-state margin.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        UserToken userToken = activity.getUserToken();
        String url = SystemDataInterface.STOCK_TRADE_INFO_URL;
        requester.post(userToken, pageReqData, url, new MainTradeCallback(this, dm, isRefresh), showProgress, "");
    }

    @Override
    protected void onRefreshStateChanged(boolean isDown) {
        // isDown is passed as isRefresh: true reloads from page 1, false fetches the next page;
        // neither shows a progress indicator.
        requestTradeInfo(isDown, false);
    }

    @Override
    void initContent() {
        requestTradeInfo(true, false);
    }

    @Override
    void showStockPrice(List<Stock> stocks) {
        // Quote pushes do not change this list; they only ask the activity to load its data.
        activity.loadData();
    }
}

/*
 * Builds the rows of a list of settled stock orders from the list it holds. The screen fills that
 * list through setDataList or addItems, and getCount sizes it. For each row, getView formats five
 * texts and hands them to BaseTextAdapter.bindRow with the row layout. It then wires the status
 * button, the row and the name text to open other screens through the MainActivity given at
 * construction, which is also the context for resource lookups.
 */
package com.mitavo.app.adapter.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.main.MainActivity;
import com.mitavo.app.view.main.MainStockBalanceView;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settlement list of the balance tab (结算记录). Each row is one settled StockOrder: name, amount
 * label, buy and sell lines and the profit, coloured by the sell price against the buy price.
 * Tapping a row opens OrderDetailActivity, tapping the name StockDetailActivity, as on the sell tab.
 * Settled orders take no action, so the requester and token are not used.
 */
public class MainBalanceAdapter extends BaseTextAdapter {

	/**
	 * The list is kept as given, not copied, so addItems appends into the caller's own list. It
	 * may be null until addItems or setDataList runs.
	 */
	private List<StockOrder> dataList;
	MainActivity activity;

	public MainBalanceAdapter(MainStockBalanceView balanceView, BaseRepository requester,
			MainActivity activity, UserToken userToken, List<StockOrder> dataList) {
		this.context = activity;
		this.activity = activity;
		this.dataList = dataList;
		super.initInflater();
	}

	/**
	 * Never returns null, as MainSellAdapter.getDataList.
	 */
	public List<StockOrder> getDataList() {
		// When StringUtils.isEmpty holds, a new empty list is returned, so items added to that
		// list never reach the adapter; addItems is the way to append.
		return StringUtils.isEmpty(dataList) ? new ArrayList<StockOrder>() : dataList;
	}

	public void setDataList(List<StockOrder> dataList) {
		this.dataList = dataList;
	}

	public void addItems(List<StockOrder> items) {
		// A null list is replaced by a new one before appending, so addItems works right after
		// constructing with null.
		if (dataList == null)
			dataList = new ArrayList<StockOrder>();
		dataList.addAll(items);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so the list view never asks getView for a
		// position.
		return StringUtils.isEmpty(dataList) ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StockOrder order = dataList.get(position);
		StockQuoteInfo info = PriceChangeHelper.buildChangeInfo(activity, order.getPriceOfSell(), order.getPriceOfBuy());
		// A missing profit is shown as 0.
		double profit = order.getProfit() == null ? 0 : order.getProfit().doubleValue();
		// Only the magnitude of the profit is printed; the sign and colour come from info, that is
		// from the sell price against the buy price. For a profit of -12.5 the digits are
		// formatTwoDecimals(12.5) and the sign is info's.
		String profitStr = "<font color='" + info.getColorHex() + "'>" + info.getSign()
				+ CodecUtil.formatTwoDecimals(Math.abs(profit)) + "</font>元";
		String[] fields = new String[] { order.getStockName(), order.getAmountLabel(),
				"买入：" + CodecUtil.formatTwoDecimals(order.getPriceOfBuy()) + "元  " + order.getOrderTime(),
				"卖出：" + CodecUtil.formatTwoDecimals(order.getPriceOfSell()) + "元  " + order.getSettlementTime(),
				profitStr };
		// The layout is passed both by resource name and by R constant; which one ResourceHelper
		// uses follows Contants.IS_SDK.
		View view = super.bindRow(fields, position, convertView, parent,
				ResourceHelper.getLayoutId(activity, "main_balance_item", R.layout.main_balance_item));

		Button statusButton = (Button) view.findViewById(ResourceHelper.getIdId(activity, "balance_btn_info", R.id.balance_btn_info));
		statusButton.setText(order.getStatusName());
		// Listeners are set on every bind because a recycled convertView still holds listeners
		// bound to an earlier row's order.
		View.OnClickListener detailListener = new View.OnClickListener() {
			public void onClick(View v) {
				// Order details go out for request code 111, as from the sell tab.
				Bundle bundle = new Bundle();
				bundle.putSerializable("stockOrder", order);
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 111);
			}
		};
		// The button and the row share one listener, so a tap on either opens the same detail
		// screen.
		statusButton.setOnClickListener(detailListener);
		view.setOnClickListener(detailListener);
		// The name text gets its own listener; Android gives the tap to this child rather than to
		// the row, so it opens the stock page instead of the order detail.
		view.findViewById(ResourceHelper.getIdId(activity, "balance_txt_name", R.id.balance_txt_name))
				.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only market, code and name are filled; the stock page receives them as a
				// StockBuyReqData under the key stockBuy.
				StockBuyReqData reqData = new StockBuyReqData();
				reqData.setStockMarket(order.getStockMarket());
				reqData.setStockCode(order.getStockCode());
				reqData.setStockName(order.getStockName());
				Bundle bundle = new Bundle();
				bundle.putSerializable("stockBuy", reqData);
				Intent intent = new Intent(activity, StockDetailActivity.class);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});
		return view;
	}
}

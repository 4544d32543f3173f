/*
 * Shows a list of stock orders, turning each StockOrder into six display strings (name, amount
 * label, holding-days label, buy time, price line and a coloured profit/loss fragment) that
 * BaseTextAdapter.bindRow places into the row layout. Each bound row also registers its market and
 * code with BasePollingService, and setOrders carries already known latest prices onto a
 * replacement list. Tapping a row opens OrderDetailActivity for a result, and tapping the name
 * opens StockDetailActivity. context must be an Activity, because it is cast for resource lookups
 * and for launching screens.
 */
package com.mitavo.app.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.common.Contants;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockOrder;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.utils.ArithmeticUtil;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StockQuoteInfo;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.stock.detail.StockDetailActivity;
import com.mitavo.app.view.stock.order.stat2.OrderDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Display order
 *
 */
public class StockTradeOrdersListAdapter extends BaseTextAdapter {

	/**
	 * May be null; getCount and getOrders treat null and empty the same way.
	 */
	private List<StockOrder> orders;
	
	public StockTradeOrdersListAdapter(Context context, List<StockOrder> orders) {
		this.context = context;
		this.orders = orders;
		super.initInflater();
	}
	
	/**
	 * Appends in place and creates the list when none exists yet; a null moreOrders makes addAll throw.
	 */
	public void addOrders(List<StockOrder> moreOrders) {
        if (this.orders == null) {
            orders = new ArrayList<StockOrder>();
        }
        orders.addAll(moreOrders);
    }
	
	public List<StockOrder> getOrders(){
		// When the list is null or empty, a new list is returned, so changes to it do not reach
		// the adapter.
		return StringUtils.isEmpty(this.orders)?new ArrayList<StockOrder>() : orders;
	}

    /**
     * For each old order, every incoming order with the same stock code takes the old newPrice.
     * For example, if the old list held code X at 10.5, both X orders in a refreshed list show
     * 10.5 until polling updates them. A null incoming list throws here only when the old list is
     * non-empty.
     */
    public void setOrders(List<StockOrder> orders) {
        if (!StringUtils.isEmpty(this.orders)) {
            for (StockOrder order : this.orders) {
                String stockCode = order.getStockCode();
                for (StockOrder incoming : orders) {
                    if(stockCode.equals(incoming.getStockCode())){
                        incoming.setNewPrice(order.getNewPrice());
                    }
                }
            }
        }

        this.orders = orders;
    }

	@Override
	public int getCount() {
		return StringUtils.isEmpty(this.orders) ? 0 : orders.size();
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// position must be within range, because the list is indexed directly.
		final StockOrder order = orders.get(position);
		// 股票对象
		Stock stock = new Stock();
		stock.setStockMarket(order.getStockMarket());
		stock.setStockCode(order.getStockCode());
		// Runs on every bind, so each stock that is shown, or shown again, is handed to the
		// polling service.
		BasePollingService.addStockLatest(stock);
		// 股票名称，代码，天数，转让操作标签显示
		String stockName = order.getStockName() + "  <font color='#C0C0C0'><small>" + order.getStockCode()+ "</small></font>";
		String labelStockName = order.getStockName();
		String lableAmount = order.getAmountLabel();
		String lableDayCount = order.getHoldingDaysLabel();
		String statusCode = order.getStatus();
		String statusName = order.getStatusName();
		String buyTime = "";
		String price = "";
		// 根据不同的状态进行显示
		if ("3000".equals(statusCode)
				|| "3001".equals(statusCode)
				|| "3002".equals(statusCode)) {
			buyTime = "买入时间:  " + order.getOrderTime();
			price = "卖出价格:  " + order.getPriceOfSell() + "元";
		}
		else {
			buyTime = "买入时间:  " + order.getOrderTime();
			price = "买入均价:  " + order.getPriceOfBuy() + "元";
		}
		// 针对实时盈亏的特殊处理
		double currentPrice = order.getNewPrice() == 0 ? order.getPriceOfBuy() : order.getNewPrice();
		// 针对盈亏金额的特殊处理
		ResourceHelper.getDrawableId((Activity)context, "shape_btn_red", R.drawable.shape_btn_red);
		// currentPrice falls back to the buy price when newPrice is 0, so a row with no quote yet
		// works out to zero change.
		double amOfBuy = ArithmeticUtil.multiply(order.getQuantityOfHold(), order.getPriceOfBuy());
		double amOfSell = ArithmeticUtil.multiply(order.getQuantityOfHold(), currentPrice);
		StockQuoteInfo priceChangeInfo = PriceChangeHelper.buildChangeInfo((Activity)context, amOfSell, amOfBuy);
		// Example: 100 held, bought at 10.00, latest 10.50, gives amounts of 1000 and 1050 and a
		// profit of 50; the sign and colour come from priceChangeInfo, and only the absolute value
		// is formatted.
		double singleProfit = ArithmeticUtil.subtract(amOfSell, amOfBuy);
		NumberFormat numberFormat = NumberFormat.getInstance();
		// Limits the output to two fraction digits before CodecUtil.formatTwoDecimals is applied.
		numberFormat.setMaximumFractionDigits(2); 
		
		// Defaults used when no branch below changes them: optType 3, a placeholder profit text
		// and black button text.
		int optType = 3;
		String profitText = "--";
		String btnClr = "#000000";
		if ("2000".equals(statusCode)
				|| "2003".equals(statusCode)) {
			statusName = order.getStatusName();
			boolean sellable = order.isSellable();
			// When Contants.IS_TEST is set, every order in these statuses counts as sellable and
			// gets optType 1.
			sellable = Contants.IS_TEST ? true : sellable;
			if (sellable) {
				ResourceHelper.getDrawableId((Activity)context, "shape_btn_orange", R.drawable.shape_btn_orange);
				optType = 1;
			} else {
				ResourceHelper.getDrawableId((Activity)context, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray);
			}

			// The profit is shown only once a live price has arrived; otherwise the placeholder
			// stays even though singleProfit would be zero.
			if (order.getNewPrice() > 0){
				profitText = "<font color='" + priceChangeInfo.getColorHex() + "'>" + priceChangeInfo.getSign() + CodecUtil.formatTwoDecimals(numberFormat.format(Math.abs(singleProfit)))  + "</font>";
			} else {
				profitText = "--";
			}
		} else if ("3000".equals(statusCode)
				|| "3001".equals(statusCode)
				|| "3002".equals(statusCode)) {
			optType = 2;
			order.getPriceOfSell();
			statusName = order.getStatusName();
			// Here the sign and colour compare the per-share sell price with the buy price, while
			// the amount comes from the stored profit; a null profit counts as 0 and shows "--"
			// inside the coloured sign.
			priceChangeInfo = PriceChangeHelper.buildChangeInfo((Activity)context, order.getPriceOfSell(),
					order.getPriceOfBuy());
			double profit = order.getProfit() == null ? 0 : order.getProfit();
			String amountChangeInfo = CodecUtil.formatTwoDecimals(numberFormat.format(Math.abs(profit)));
			String color = priceChangeInfo.getColorHex();
			amountChangeInfo = "<font color='" + color + "'>" + priceChangeInfo.getSign()
					+ (profit == 0D ? "--" : amountChangeInfo) + "</font>";
			profitText = amountChangeInfo;
		} else if ("1000".equals(statusCode)
				|| "1001".equals(statusCode)
				|| "2001".equals(statusCode)
				|| "2002".equals(statusCode)){
			// For statuses 1000, 1001, 2001 and 2002 the button text is blue.
			btnClr = "#20b1f2";
			
			if ("1000".equals(statusCode)
					|| "1001".equals(statusCode)){
				// Statuses 1000 and 1001 always show a fixed grey 0 instead of a computed amount.
				profitText = "<font color='#CECECE'>0</font>";
			} else {
				String color = priceChangeInfo.getColorHex();
				String amountChangeInfo = CodecUtil.formatTwoDecimals(numberFormat.format(Math.abs(singleProfit)));
				amountChangeInfo = "<font color='" + color + "'>" + priceChangeInfo.getSign()
						+ amountChangeInfo + "</font>";
				profitText = amountChangeInfo;
			}
		} else {
			// Any status not listed above shows the profit worked out from the current price.
			String color = priceChangeInfo.getColorHex();
			String amountChangeInfo = CodecUtil.formatTwoDecimals(numberFormat.format(Math.abs(singleProfit)));
			amountChangeInfo = "<font color='" + color + "'>" + priceChangeInfo.getSign()
					+ amountChangeInfo + "</font>";
			profitText = amountChangeInfo;
		}
		
		// 添加数十几，数组到最终的显示数据中
		String[] listObjs = new String[]{labelStockName,
				lableAmount,
				lableDayCount,
				buyTime,
				price,profitText};
		
		convertView = super.bindRow(
				listObjs, 
				position, 
				convertView, 
				parent, 
				ResourceHelper.getLayoutId((Activity)context, 
						"stock_trade_orders_item", 
						R.layout.stock_trade_orders_item));
		
		// 状态按钮
		// The layout must contain this view, or the calls below throw on null.
		TextView btn = (TextView)convertView.findViewById(ResourceHelper.getIdId((Activity)context, 
				"mainlayout2item1_btn", R.id.mainlayout2item1_btn));
		btn.setText(statusName);
		btn.setTextColor(Color.parseColor(btnClr));
		
		// Clears any listener left on a recycled row before a new one is attached.
		convertView.setOnClickListener(null);
		
		// optType is always 1, 2 or 3 at this point, and each branch opens OrderDetailActivity
		// with this row's order.
		if(optType == 1){
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 做个处理，跳转到另一个页面
					openForResult(OrderDetailActivity.class, order);
				}
			});
			
		} else if(optType == 2){
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 做个处理，跳转到另一个页面
					openForResult(OrderDetailActivity.class, order);
				}
			});
		} else if(optType == 3){
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 做个处理，跳转到另一个页面
					openForResult(OrderDetailActivity.class, order);
				}
			});
		}
		
		View txtName = convertView.findViewById(ResourceHelper.getIdId((Activity)context, 
				"mainlayout2item1_txt_name", R.id.mainlayout2item1_txt_name));
		// A tap on the name is handled separately from a tap on the row and opens the stock detail
		// screen instead.
		txtName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StockBuyReqData stockBuy = new StockBuyReqData();
				stockBuy.setStockMarket(order.getStockMarket());
				stockBuy.setStockCode(order.getStockCode());
				stockBuy.setStockName(order.getStockName());
				// Uses newPrice, which is 0 when no quote has arrived for this order yet.
				stockBuy.setPriceOfIntent(order.getNewPrice());
				//创建Bundle
				Bundle bundle = new Bundle();	
				//向Bundle添加序列化数据(stockBuy)
				bundle.putSerializable("stockBuy", stockBuy);
				Intent intent = new Intent();
				intent.setClass(context, StockDetailActivity.class);
				//添加Bundle
				intent.putExtras(bundle);
				((Activity)context).startActivity(intent);
				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Puts the order in a Bundle under "stockOrder" and starts targetClass with request code 111,
	 * so the hosting Activity's onActivityResult receives the reply.
	 */
	final void openForResult(final Class targetClass,
			final StockOrder order){
        //创建Bundle
        Bundle bundle = new Bundle();
        //向Bundle添加序列化数据(StockOrder)
        bundle.putSerializable("stockOrder", order);
		Intent intent = new Intent(); 
		intent.setClass(context, targetClass);
        //添加Bundle
        intent.putExtras(bundle);
		((Activity)context).startActivityForResult(intent, 111);  
	}

}

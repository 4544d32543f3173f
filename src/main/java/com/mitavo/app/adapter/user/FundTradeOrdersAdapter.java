/*
 * Lists fund trade orders grouped by month. For each row, getView builds three HTML strings: a
 * month label, the command name with its time, and a coloured amount with its status. It passes
 * them to bindRow and then shows the month header only when the month differs from the previous
 * order. Any exception while building a row is logged, and getView returns null for that row.
 */
package com.mitavo.app.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.entity.response.user.FundTradeOrdersItem;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FundTradeOrdersAdapter extends BaseTextAdapter {

	private List<FundTradeOrdersItem> orders;
	public List<FundTradeOrdersItem> getOrders() {
		return orders;
	}
	public void setOrders(List<FundTradeOrdersItem> orders) {
		this.orders = orders;
	}
	/**
	 * This does not call notifyDataSetChanged; the caller must. A null argument makes addAll
	 * throw.
	 */
	public void appendOrders(List<FundTradeOrdersItem> orders) {
		if(this.orders == null){
			this.orders = new ArrayList<FundTradeOrdersItem>();
		}
		this.orders.addAll(orders);
	}
	public FundTradeOrdersAdapter(Context context,List<FundTradeOrdersItem> orders){
		this.context = context;
		this.orders = orders;
		super.initInflater();
	}
	
	@Override
	public int getCount() {
		// When StringUtils.isEmpty reports the list as empty, the adapter shows zero rows.
		return StringUtils.isEmpty(orders)?0:orders.size();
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
		View row = null;
		try {
			FundTradeOrdersItem order = orders.get(position);
			String orderMonth = order.getOrderMonth();
			String fundCommandName = order.getFundCommandName();
			String orderTime = order.getOrderTime();
			double amount = order.getAmount();
			String statusName = order.getStatusName();
			int status = order.getStatus();
			int command = order.getFundCommand();
			//日期设置为“今天”
			String todayStr = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.SIMPLE_DATE_PATTERN);
			// A time containing today's date has that date replaced with 今天. Otherwise the
			// previous day's date is replaced with 昨天.
			int todayIndex = orderTime.indexOf(todayStr);
			if (todayIndex!=-1) {
				orderTime = orderTime.replaceAll(todayStr, "今天");
			} else {
				// If computing the previous day fails, the error is logged and the time text is
				// left as it was.
				try {
					String preDayStr = DateUtil.getPreday(todayStr);
					int preDayIndex = orderTime.indexOf(preDayStr);
					if (preDayIndex!=-1) {
						orderTime = orderTime.replaceAll(preDayStr, "昨天");
					}
				} catch (Exception e) {
					if( !StringUtils.isEmpty(e.getMessage())){
						 LogUtils.e(e.getMessage());
					}
				}
			}
			
			String orderInfo = fundCommandName+"<br/><font color='#C0C0C0'><small>"+orderTime+"</small></font>";
			String orderAmount = ""; 
			// Command 6 is always shown in red, with a red status, whatever its status. With
			// status 1, other commands get a prefix and colour. For example, command 2 with amount
			// 50.0 gives a green "-50.0" and then the status in grey. Commands not listed leave
			// the amount empty. Any other status shows a grey amount and a grey status.
			if(status==1||command == 6){
				if(command==6){
					orderAmount = "<font color='#de2d2c'>"+amount+"</font>";//de2d2c
					orderAmount = orderAmount + "<br/><font color='#de2d2c'><small>"+statusName+"</small></font>";
				}else{
					if(command==1||command==6||command==8||command==9){
						orderAmount = "<font color='#de2d2c'>+"+amount+"</font>";//de2d2c
					}else if(command==2||command==5||command==7){
						orderAmount = "<font color='#24B052'>-"+amount+"</font>";// 24B052
					}else if(command==3||command==4){
						orderAmount = "<font color='#C0C0C0'>"+amount+"</font>";//C0C0C0
					}else if(command==10){
						orderAmount = "<font color='#C0C0C0'>"+amount+"</font>";
					}
					orderAmount = orderAmount + "<br/><font color='#C0C0C0'><small>"+statusName+"</small></font>";
				}
			}else{
				orderAmount = "<font color='#C0C0C0'>"+amount+"</font>";//C0C0C0
				orderAmount = orderAmount + "<br/><font color='#C0C0C0'><small>"+statusName+"</small></font>";
			}
			
			// Parsing the month turns "03" into "3月". A non-numeric month throws, is caught below,
			// and the row is returned as null.
			row = super.bindRow(
					new String[] {
							Integer.parseInt(orderMonth)+"月",
							orderInfo,
							orderAmount
							},
					position,
					convertView,
					parent,
					ResourceHelper.getLayoutId((Activity) context,
							"user_fund_trade_orders_item",
							R.layout.user_fund_trade_orders_item));
			// Visibility is set in every case because a recycled row may still have the previous
			// row's header state. The first row always shows its month.
			if (position>0) {
				String lastOrderMonth = orders.get(position-1).getOrderMonth();//上一条信息月份
				//跟上一条信息月份相同，月份所在加框layout则设为隐藏
				if (lastOrderMonth.equals(orderMonth)) {
					row.findViewById(ResourceHelper.getIdId((Activity) context, "fundtradeorders_layout_title", R.id.fundtradeorders_layout_title)).setVisibility(View.GONE);
				} else {
					row.findViewById(ResourceHelper.getIdId((Activity) context, "fundtradeorders_layout_title", R.id.fundtradeorders_layout_title)).setVisibility(View.VISIBLE);
				}
			} else {
				row.findViewById(ResourceHelper.getIdId((Activity) context, "fundtradeorders_layout_title", R.id.fundtradeorders_layout_title)).setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			  if( !StringUtils.isEmpty(e.getMessage())){
				  LogUtils.e(e.getMessage());
			  }
			  // The list receives a null view for this position.
			  row = null;
		}
		return row;
	}

}

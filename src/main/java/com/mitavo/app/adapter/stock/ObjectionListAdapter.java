/*
 * Shows objection entries as rows of three strings (order number, a buy or sell label and
 * submission time) through BaseTextAdapter.bindRow. A reply button is made visible when the item
 * has a reply time. Tapping a row records an analytics event and opens ObjectionInfoActivity with
 * the item, its trade type and its order number. context is cast to Activity for resource lookups
 * and for launching.
 */
package com.mitavo.app.adapter.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionsItem;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.stock.order.ObjectionInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Display order
 *
 */
public class ObjectionListAdapter extends BaseTextAdapter {

	public List<ObjectionsItem> getItems() {
		return items;
	}

	public void setItems(List<ObjectionsItem> items) {
		this.items = items;
	}

	/**
	 * Appends in place and creates the list when none exists; a null moreItems makes addAll throw.
	 */
	public void addItems(List<ObjectionsItem> moreItems) {
        if (this.items == null) {
        	items = new ArrayList<ObjectionsItem>();
        }
        items.addAll(moreItems);
    }
	
	/**
	 * May be null; getCount then reports zero rows.
	 */
	private List<ObjectionsItem> items; 
	
	public ObjectionListAdapter(Context context, List<ObjectionsItem> items) {
		this.context = context;
		this.items = items;
		super.initInflater();
	}

	@Override
	public int getCount() {
		return StringUtils.isEmpty(items) ? 0 : items.size();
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
		// position must be within range, because the list is indexed directly.
		final ObjectionsItem item = items.get(position);
		final long mainOrderNo = item.getMainOrderNo();
		final String tradeType = item.getTradeType();
		String occTime = item.getObjectionSubmitTime();
		String replyTime = item.getReplyTime();
		// Only "B" maps to the buy label; any other value, including null, shows the sell label.
		String tradeLabel = "B".equals(tradeType) ? "买入" : "卖出";
		
		/**
		 * '订单号：';
		 * '异议点：';
		 * '申报时间：';
		 */
		String[] listObjs = new String[]{
				"订单号："  + mainOrderNo,
				"异议点：" + tradeLabel,
				"申报时间："  + occTime
				};

		convertView = super.bindRow(
				listObjs, 
				position, 
				convertView, 
				parent, 
				ResourceHelper.getLayoutId((Activity)context, 
						"stock_order_objections_item", 
						R.layout.stock_order_objections_item));
		
		// The reply button is visible only when replyTime passes this non-empty check; a recycled
		// row may come with it shown.
		Button btn = (Button)convertView.findViewById(ResourceHelper.getIdId((Activity)context, 
				"stocktradeobjects_txt_replay", R.id.stocktradeobjects_txt_replay));
		btn.setVisibility(!StringUtils.isEmpty(replyTime ,true) ? View.VISIBLE : View.GONE);
		
				
		LinearLayout itemLay = (LinearLayout)convertView.findViewById(
				ResourceHelper.getIdId((Activity)context, "stocktradeobjects_item", R.id.stocktradeobjects_item));
		// The whole item layout takes the tap, and the analytics event is logged before the screen
		// opens.
		itemLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 做个处理，跳转到另一个页面
				AnalyticsHelper.onEvent(context, "ObjectionInfo");
				
				Bundle bundle = new Bundle();	
				bundle.putSerializable("objections", item);
				bundle.putString("type", tradeType);
				// The long order number is passed as its decimal string, next to the raw trade
				// type.
				bundle.putString("orderId", mainOrderNo + "");
				Intent intent = new Intent();
				intent.setClass(context, ObjectionInfoActivity.class);
				intent.putExtras(bundle);
				((Activity)context).startActivity(intent); 
			}
		});
		
		return convertView;
	}

}

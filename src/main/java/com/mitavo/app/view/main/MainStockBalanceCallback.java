/*
 * Handles the stock order list answer for MainStockBalanceView. On success it stores the orders on
 * the view. It then shows the order list, or, when nothing is there and a balance panel exists,
 * moves the list down to show the balance panel. When the list shows and the current tab index is
 * not 2, a server total count that differs from the saved count recolours tab 2 and saves the new
 * total. Failure answers are ignored.
 */
package com.mitavo.app.view.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.mitavo.app.R;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

class MainStockBalanceCallback implements ResultCallback{
	
	final DisplayMetrics metrics;
	
	final MainStockBalanceView view;
	
	final boolean refresh;
	
	MainStockBalanceCallback(MainStockBalanceView view,DisplayMetrics metrics,boolean refresh){
		this.view = view;
		this.metrics = metrics;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(String result) {
		StockOrderResponse response = JsonUtil.fromJson(result, StockOrderResponse.class);
		if(response.isSuccess()){
			view.orders = response.getResponse().getItems();
			// The list branch runs when there is no balance panel, or when this answer or the
			// adapter already has rows. Only an empty answer with an empty adapter and an existing
			// panel shows the balance.
			if(view.balanceLayout==null||!StringUtils.isEmpty(view.orders)
					||!StringUtils.isEmpty(view.mainListAdapter.getDataList())){
				//隐藏余额数据控件
				FrameLayout.LayoutParams layp = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
				layp.topMargin = 0;
				view.mainLayout.setLayoutParams(layp);
				if(view.balanceLayout!=null)
					view.balanceLayout.setVisibility(View.GONE);
				if(MainActivity.currIndex!=2){
					SharedPreferences prefs = view.activity.getSharedPreferences("TOTAL_COUNT_NAME", Activity.MODE_PRIVATE);
					// Reads 0 when no count has been saved, so the first non-zero total counts as
					// a change.
					int oldTotal = prefs.getInt("TOTAL_COUNT_NAME", 0);
					if(response.getResponse().getPager().getTotalCount()!=oldTotal){
						int resId = ResourceHelper.getDrawableId(view.activity, "jiesuan3",R.drawable.jiesuan3);
						int color = ResourceHelper.getColorId(view.activity, "gray7",R.color.gray7);
						view.activity.setTextViewTextColor(0x2, color, resId);
						//再次保存表格交易数目
						int tableSize = response.getResponse().getPager().getTotalCount();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("TOTAL_COUNT_NAME", tableSize);
						editor.commit();
					}
				}
				// Advances on every successful answer that reaches this branch, including one
				// whose item list is empty.
				view.pageIndex++;
				// A refresh replaces the adapter's rows. A later page is appended, but only when
				// the answer carries a list.
				if(refresh)
					view.mainListAdapter.setDataList(view.orders);
				else if(view.orders!=null)
					view.mainListAdapter.addItems(view.orders);
				view.mainListAdapter.notifyDataSetChanged();
			}else{
				//显示余额数据控件
				FrameLayout.LayoutParams layp = (FrameLayout.LayoutParams) view.mainLayout.getLayoutParams();
				// For example, on a screen 1920 pixels tall the list moves down by 640 pixels.
				layp.topMargin = (metrics.heightPixels/3);
				view.mainLayout.setLayoutParams(layp);
				view.balanceLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailure(String errMsg) {
	}
}

/*
 * Lists MarketInfo entries grouped by the first character of getTime(), showing a catalog header
 * above the first row of each group. getView reuses a CityViewHolder kept as the view tag. It uses
 * getSectionForPosition and getPositionForSection together to decide whether the current row
 * starts a group. A header appears only at a key's first position, so the list must be sorted by
 * that key for every group to get a header.
 */
package com.mitavo.app.adapter.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.MarketInfo;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {

	private List<MarketInfo> cities = null;
	private Context context;
	
	public CityAdapter(Context context,List<MarketInfo> cities){
		this.context = context;
		this.cities = cities;
	}
	
	/**
	 * Replaces the list and redraws. Other code must not change the old list while it is still
	 * shown.
	 */
	public void setCities(List<MarketInfo> cities){
		this.cities = cities;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int i) {
		return cities.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		MarketInfo cityEntity = cities.get(i);
		CityViewHolder cityViewHolder;
		if (view == null) {
			cityViewHolder = new CityViewHolder();
			int layoutId = ResourceHelper.getLayoutId((Activity) context,
					"recharge_choose_city_item",
					R.layout.recharge_choose_city_item);
			// The context must be an Activity because of the casts in the ResourceHelper calls.
			view = LayoutInflater.from(context).inflate(layoutId, null);
			cityViewHolder.titleView = (TextView) view
					.findViewById(ResourceHelper.getIdId((Activity) context,
							"choosecity_item_title",
							R.id.choosecity_item_title));
			cityViewHolder.catalogView = (TextView) view
					.findViewById(ResourceHelper.getIdId((Activity) context,
							"choosecity_item_catalog",
							R.id.choosecity_item_catalog));
			view.setTag(cityViewHolder);
		} else {
			cityViewHolder = (CityViewHolder) view.getTag();
		}

		// 当前位置的序列值
		int section = getSectionForPosition(i);
		// Suppose keys "Bx" at position 0 and "by" at position 1. Both give section 66, and
		// getPositionForSection(66) returns 0, so only row 0 shows the "Bx" header. Row 1's header
		// is set to GONE, which also clears any header left on a recycled view.
		if (i == getPositionForSection(section)) {
			cityViewHolder.catalogView.setVisibility(View.VISIBLE);
			cityViewHolder.catalogView.setText(cityEntity.getTime());
		} else {
			cityViewHolder.catalogView.setVisibility(View.GONE);
		}

		cityViewHolder.titleView.setText(cities.get(i)
				.getName());

		return view;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code of the upper-cased first character, e.g. "B…" or "b…" gives
		// 66. An empty or null getTime() throws.
		return Character.toUpperCase(cities.get(position).getTime().charAt(0));
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// This is a linear scan over the whole list, so each getView costs O(n). If no key starts
		// with that char, it returns -1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = cities.get(i).getTime().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// Returning null means no section labels are provided for fast scrolling.
		return null;
	}

}

/*
 * Fills list rows from arrays of strings, rendering each string as HTML in a row's text views. A
 * subclass sets context, calls initInflater once, and calls bindRow from getView. On a fresh row,
 * bindRow inflates the layout, gathers its text views depth-first into a TextViewHolder and stores
 * that holder as the row's tag. On a recycled row it reuses the holder. The string at index i goes
 * to the i-th gathered view.
 */
package com.mitavo.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavo.app.utils.StringUtils;

import java.util.List;

public abstract class BaseTextAdapter extends BaseAdapter {

	public Context context;
	protected LayoutInflater inflater;

	protected void initInflater() {
		// 赋值LayoutInflater
		if(context!=null){
			// If context is null, inflater stays null, and the first bindRow on a fresh row
			// throws.
			inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		}
	}
	
	/**
	 * The Button test must come before the TextView test because Button extends TextView. Without
	 * it, buttons would take field slots. Visiting children in order fixes which view gets each
	 * field index.
	 */
	private void collectTextViews(List<TextView> views, ViewGroup viewgroup) {
		int childCount = viewgroup.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View childView = viewgroup.getChildAt(i);

			if (childView instanceof Button
					|| childView instanceof ImageView) {
				continue;
			} else if (childView instanceof TextView) {
				views.add((TextView) childView);
			} else if (childView instanceof ViewGroup
					&& ((ViewGroup) childView).getChildCount() > 0) {
				collectTextViews(views, (ViewGroup) childView);
			}
		}
	}

	protected View bindRow(String[] fields, int position, View convertView,
			ViewGroup parent, int layoutId) {
		   View rowView = convertView;

		   // 最终的TextView集合
		   TextViewHolder holder = null;

		   if (rowView == null) {
		    rowView = inflater.inflate(
		      layoutId, null);
		    holder = new TextViewHolder();
		    // 获得ListView中Row里的TextView的集合
		    collectTextViews(holder.getViews(), (ViewGroup) rowView);
		    rowView.setTag(holder);
		   } else {
		    holder = (TextViewHolder) rowView.getTag();
		   }
		   // More fields than gathered views throws IndexOutOfBoundsException. With fewer fields,
		   // the extra views keep whatever text a recycled row had. A null or empty field is shown
		   // as "".
		   for (int i = 0; i < fields.length; i++) {
			    // 获得row的cell即TextView
			   if(!StringUtils.isEmpty(holder.getViews().get(i).getText().toString(), true)){}
			   holder.getViews().get(i).setText(Html.fromHtml(StringUtils.isEmpty(fields[i])?"":fields[i]));
		   }

		   return rowView;
		  }
}

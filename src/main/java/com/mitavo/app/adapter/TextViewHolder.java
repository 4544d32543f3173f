/*
 * Keeps a row's text views, in field order, as the row's tag.
 */
package com.mitavo.app.adapter;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView Holder
 */
public class TextViewHolder {
	
	private List<TextView> views = new ArrayList<TextView>();
	public List<TextView> getViews() {
		return views;
	}
}

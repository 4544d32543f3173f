package com.mitavo.app.adapter.menu;

import android.view.View;

/**
 * Receives the clicked row view and its position after TextAdapter updates its selection.
 */
public interface MenuItemClickListener {
	public void onItemClick(View view, int position);
}

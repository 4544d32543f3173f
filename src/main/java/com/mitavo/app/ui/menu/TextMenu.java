package com.mitavo.app.ui.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mitavo.app.R;
import com.mitavo.app.adapter.menu.MenuItemClickListener;
import com.mitavo.app.adapter.menu.TextAdapter;
import com.mitavo.app.utils.ResourceHelper;

/**
 * A drop-down list of labels (TextAdapter rows) under an anchor view. Picking a row closes the
 * list and tells the listener the value at the same index and the label.
 */
public class TextMenu extends PopupWindow implements MenuItemClickListener {
	private final String[] labels;
	private final String[] values;
	private final MenuItemListener listener;

	public TextMenu(Activity activity, String[] labels, String[] values, MenuItemListener listener) {
		super(activity);
		this.labels = labels;
		this.values = values;
		this.listener = listener;
		int white = ResourceHelper.getColorId(activity, "white", R.color.white);
		TextAdapter adapter = new TextAdapter(activity, labels, white);
		adapter.setTextSize(15);
		adapter.setListener(this);
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(white)));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	@Override
	public void onItemClick(View view, int position) {
		dismiss();
		listener.onItemSelected(values[position], labels[position]);
	}
}

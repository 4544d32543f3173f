/*
 * Draws a string list as choose_item rows, highlights the row whose text equals selectedText and
 * reports taps. Text comes from items when that list is non-null and otherwise from labels, while
 * the row count comes from the labels array handed to ArrayAdapter. Each row is tagged with its
 * position. The single RowClickListener reads that tag, calls selectItem to store and redraw the
 * selection, then forwards the view and index to the MenuItemClickListener when one is set.
 */
package com.mitavo.app.adapter.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

public class TextAdapter extends ArrayAdapter<String> {

    private int backgroundResId;
    private String[] labels;

    private Context context;
    private View.OnClickListener clickListener;
    MenuItemClickListener listener;
    /**
     * 选中项索引
     */
    int selectedIndex = -1;

    private List<String> items;

    /**
     * Stays 0 until setTextSize is called; getView applies this value in sp to every row.
     */
    private float textSize;
    /**
     * 选中项文本
     */
    private String selectedText = "";

    public TextAdapter(Context context, String[] labels, int backgroundResId) {

        super(context, android.R.layout.simple_list_item_1, labels);
        this.context = context;
        this.labels = labels;
        this.backgroundResId = backgroundResId;
        initClickListener();
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    private void initClickListener() {
        this.clickListener = new RowClickListener(this);
    }

    /**
     * An index at or past the end changes nothing, but a negative index passes the bound check and
     * makes the list get or array access throw.
     */
    public void selectItem(int index) {
        if (items != null && index < items.size()) {
            selectedIndex = index;
            selectedText = items.get(index);
            notifyDataSetChanged();
        } else if (labels != null && index < labels.length) {
            selectedIndex = index;
            selectedText = labels[index];
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike selectItem, this stores the index even when it is out of range and does not call
     * notifyDataSetChanged, so the highlight shows only on the next redraw.
     */
    public void preselectItem(int index) {
        selectedIndex = index;
        if (items != null && index < items.size()) {
            selectedText = items.get(index);
        } else if (labels != null && index < labels.length) {
            selectedText = labels[index];
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int layoutId = ResourceHelper.getLayoutId((Activity) context, "choose_item", R.layout.choose_item);
            tv = (TextView) inflater.inflate(layoutId, parent, false);
        } else {
            tv = (TextView) convertView;
        }

        tv.setTag(position);
        String value = "";
        if (items != null) {
            if (position < items.size()) {
                value = items.get(position);
            }
        } else if (labels != null && position < labels.length) {
            value = labels[position];

        }
        //如果是不限的话，显示不限
        if(value.contains("不限") ){
            tv.setText("不限");
        }else{
            tv.setText(value);
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (selectedText != null && selectedText.equals(value)) {
            tv.setTextColor(Color.parseColor("#20b1f2"));
        } else {
            tv.setBackgroundDrawable(context.getResources().getDrawable(backgroundResId));
            tv.setTextColor(Color.BLACK);
        }

        // View.setPadding takes pixels, so the left inset of 20 is not scaled by screen density.
        tv.setPadding(20, 0, 0, 0);

        tv.setOnClickListener(clickListener);
        return tv;
    }

    public void setListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    static class RowClickListener implements View.OnClickListener {
        final TextAdapter adapter;

        RowClickListener(TextAdapter textAdapter) {
            this.adapter = textAdapter;
        }

        @Override
        public void onClick(View view) {
            // The tag is the position stored by getView, so the click must come from a view that
            // went through getView.
            adapter.selectedIndex = ((Integer) view.getTag()).intValue();
            adapter.selectItem(adapter.selectedIndex);
            if (adapter.listener != null) {
                adapter.listener.onItemClick(view, adapter.selectedIndex);
            }
        }
    }
}

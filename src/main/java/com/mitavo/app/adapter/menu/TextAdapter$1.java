package com.mitavo.app.adapter.menu;

import android.view.View;

class TextAdapter$1 implements View.OnClickListener {
    final TextAdapter adapter;

    TextAdapter$1(TextAdapter textAdapter) {
        this.adapter = textAdapter;
    }

    @Override
    public void onClick(View paramView) {
        // The tag is the position set in getView. The selection is updated before the listener is
        // told.
        adapter.selectedIndex = ((Integer) paramView.getTag()).intValue();
        adapter.selectItem(adapter.selectedIndex);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(paramView, adapter.selectedIndex);
        }
    }
}

package com.mitavo.app.view.main;

import android.view.View;

/**
 * Search button: opens SearchStockActivity through next().
 */
class MainActivity$7 implements View.OnClickListener {
	final MainActivity activity;
	
    MainActivity$7(MainActivity activity) {
	this.activity = activity;
    }


    @Override
    public void onClick(View v) {
   	this.activity.next(SearchStockActivity.class, null, false);
    }
}

/*
 * Updates the percent label for MainP2pActivity on the thread that owns this handler; a message
 * with what 10 carries an Integer in obj.
 */
package com.mitavo.app.view.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

class MainProgressHandler extends Handler{

	final MainP2pActivity activity;
	
	MainProgressHandler(MainP2pActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {  
            case 10:
            	MainP2pPagerAdapter adapter = (MainP2pPagerAdapter)activity.pager.getAdapter();
				View view = adapter.getItems().get(activity.pager.getCurrentItem());
				// The label is looked up inside the page that is current when the message arrives.
				TextView txtPercent = (TextView)view.findViewById(ResourceHelper.getIdId(activity,"mpItem_txt_percent", R.id.mpItem_txt_percent));
				// For example, obj 45 gives 已筹45%.
				txtPercent.setText("已筹"+((Integer)msg.obj).intValue()+"%");
                break;  
            default:  
                break;  
        }  
        super.handleMessage(msg); 
    } 

}

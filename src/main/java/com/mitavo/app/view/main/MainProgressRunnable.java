/*
 * Counts from 1 up to total, setting the round progress bar and sending each value to the activity
 * handler as a what-10 message, with a 50 ms pause after each step.
 */
package com.mitavo.app.view.main;

import android.os.Message;

import com.mitavo.app.ui.main.RoundProgressBar;

class MainProgressRunnable implements Runnable{

	final MainP2pActivity activity;
	final int total;
	final RoundProgressBar progressBar;
	
	MainProgressRunnable(MainP2pActivity activity,int total,RoundProgressBar progressBar){
		this.activity = activity;
		this.total = total;
		this.progressBar = progressBar;
	}
	
	@Override
	public void run() {
        // With total 0 or less the loop does not run; with total 40 it takes about 2 seconds.
        for (int i = 1; i <= total; i++) {
        	progressBar.setProgress(i);
            Message msg = new Message();
            msg.what = 10;
            msg.obj = new Integer(i);
            
            activity.mHandler.sendMessage(msg);
            try {
                Thread.sleep(50); 
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }  
	}

}

/*
 * Refreshes MainP2pActivity's product info, then posts itself again, repeating about once a
 * second.
 */
package com.mitavo.app.view.main;

class MainPollRunnable implements Runnable{
	final MainP2pActivity activity;
	
	MainPollRunnable(MainP2pActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshProductInfo();
		activity.handler.postDelayed(this,1000);
	}

}

package com.mitavo.app.view.main;

class MainActivityRunnable implements Runnable {

	final MainActivity activity;
	
	MainActivityRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Uploads the push registration id whenever this runnable is posted.
	 */
	@Override
	public void run() {
		activity.uploadPushToken();
	}

}

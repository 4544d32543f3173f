package com.mitavo.app.view.main;

class MainActivityRunnable implements Runnable {

	final MainActivity activity;
	
	MainActivityRunnable(MainActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Shows the latest-version dialog whenever this runnable is posted.
	 */
	@Override
	public void run() {
		activity.showLatestVersionDialog();
	}

}

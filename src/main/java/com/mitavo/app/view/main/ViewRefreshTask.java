/*
 * Runnable that calls initContent on the given main view when run.
 */
package com.mitavo.app.view.main;

class ViewRefreshTask implements Runnable {
	final IMainView view;
	
	ViewRefreshTask(IMainView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		view.initContent();
	}
}

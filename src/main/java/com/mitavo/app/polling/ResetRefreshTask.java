/*
 * Turns price requests back on when run; stopRefData posts it after the pause.
 */
package com.mitavo.app.polling;

 final class ResetRefreshTask implements Runnable {

	@Override
	public void run() {
		 BasePollingService.refreshEnabled = true;	
		
	}
	

}

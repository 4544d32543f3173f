/*
 * Runnable that calls PollingService.poll, which posts this same task again to keep the loop
 * going.
 */
package com.mitavo.app.polling;

/**
 * 轮训线程
 * 
 * 
 */
class PollingTask implements Runnable {

	final PollingService service;

	PollingTask(PollingService service) {

		this.service = service;

	}

	@Override
	public void run() {

		service.poll();

	}
}

package com.mitavo.app.view.main;

import com.umeng.message.IUmengRegisterCallback;

class MainRegisterCallback implements IUmengRegisterCallback{

	final MainActivity activity;
	
	MainRegisterCallback(MainActivity activity){
		this.activity = activity;
	}
	
	/**
	 * registrationId is not used; a successful registration only triggers the upload of the id.
	 */
	@Override
	public void onRegistered(String registrationId) {
		activity.uploadPushToken();
	}
	
}

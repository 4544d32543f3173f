// Stand-in for the Umeng push registration callback (outside service, no registry serves it).
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}

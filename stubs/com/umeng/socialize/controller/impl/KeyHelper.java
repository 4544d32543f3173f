// Stand-in for the Umeng social SDK (outside service, no registry serves it): the one-time set-up before
// keys are asked for.
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

class KeyHelper {
	private static boolean initialized;

	KeyHelper(SocializeEntity entity) {
	}

	boolean isInitialized(Context context) {
		return initialized;
	}

	void actionBarInit(Context context) {
		initialized = true;
	}
}

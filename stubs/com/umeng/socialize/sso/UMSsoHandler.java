// Stand-in for the Umeng social SDK (outside service, no registry serves it): single sign-on with a
// platform's app. No platform app is there, so authorizing reports an error to the listener.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.AuthListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.HashMap;
import java.util.Map;

public class UMSsoHandler {
	public static SocializeEntity mEntity;
	public Map<String, String> mExtraData = new HashMap<String, String>();

	public void authorize(Activity activity, AuthListener listener) {
		listener.onError(new SocializeException("no sso client"), null);
	}
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it): the owner of the first
// commit's authorization classes in this package, with the platforms' keys and secrets.
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.utils.OauthHelper;

import java.util.Map;

class AuthController {
	SocializeEntity entity = new SocializeEntity();
	Map<String, String> appSecrets;
	Map<String, Object> appKeys;

	boolean hasAppKey(SHARE_MEDIA media) {
		return appKeys != null && appKeys.containsKey(media.toString());
	}

	void saveOauthData(Context context, SHARE_MEDIA media, Bundle value) {
		OauthHelper.save(context, media, value);
	}
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it): the state of one sharing
// owner, here the authorization state per platform.
package com.umeng.socialize.bean;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SocializeEntity {
	private final Map<SHARE_MEDIA, Integer> oauth = new HashMap<SHARE_MEDIA, Integer>();

	public void addOauthData(Context context, SHARE_MEDIA media, int state) {
		oauth.put(media, state);
	}
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it): removes a platform's authorization.
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class DeleteOauthRequest {
	public DeleteOauthRequest(Context context, SocializeEntity entity, SHARE_MEDIA media) {
	}
}

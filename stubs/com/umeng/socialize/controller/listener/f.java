// Stand-in for the Umeng social SDK (outside service, no registry serves it), under the obfuscated name
// the app implements: the share listener. a() when a share starts, then a(media, status, entity);
// status 200 is success.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public interface f {
	void a();

	void a(SHARE_MEDIA media, int statusCode, SocializeEntity entity);
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.FollowResult;
import com.umeng.socialize.bean.SocializeEntity;

public interface FollowListener {
	void onStart();

	void onComplete(FollowResult result, int status, SocializeEntity entity);
}

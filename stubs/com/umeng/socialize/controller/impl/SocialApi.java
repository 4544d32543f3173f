// Stand-in for the Umeng social SDK (outside service, no registry serves it). There is no social service to
// reach: a follow answers -102, the status the tasks give a missing answer, and platform info is
// missing (null).
package com.umeng.socialize.controller.impl;

import android.content.Context;

import com.umeng.socialize.bean.FollowResult;
import com.umeng.socialize.bean.SNSPair;
import com.umeng.socialize.net.PlatformInfoResponse;

class SocialApi {
	FollowResult follow(Context context, SNSPair pair, String[] keys) {
		return new FollowResult(-102);
	}

	PlatformInfoResponse getPlatformInfo(Context context, SNSPair pair) {
		return null;
	}
}

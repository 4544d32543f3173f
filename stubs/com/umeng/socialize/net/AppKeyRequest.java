// Stand-in for the Umeng social SDK (outside service, no registry serves it): asks for the platforms' app keys.
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;

public class AppKeyRequest {
	public AppKeyRequest(Context context, SocializeEntity entity) {
	}
}

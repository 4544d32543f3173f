// Stand-in for the Umeng social SDK (outside service, no registry serves it): the flow's listener for the
// service's authorization status, which has nobody to tell.
package com.umeng.socialize.controller.impl;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.ClientListener;

class AuthStatusCallback implements ClientListener {
	AuthStatusCallback(AuthFlowListener flow) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, SocializeEntity entity) {
	}
}

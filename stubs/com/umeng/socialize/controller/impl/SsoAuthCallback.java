// Stand-in for the Umeng social SDK (outside service, no registry serves it): hands the sign-on's outcome
// to the flow's listener, for the flow's platform.
package com.umeng.socialize.controller.impl;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.AuthListener;
import com.umeng.socialize.exception.SocializeException;

class SsoAuthCallback implements AuthListener {
	private final AuthFlowListener flow;

	SsoAuthCallback(AuthFlowListener flow) {
		this.flow = flow;
	}

	@Override
	public void onStart(SHARE_MEDIA media) {
		if (flow.listener != null) {
			flow.listener.onStart(flow.media);
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA media) {
		if (flow.listener != null) {
			flow.listener.onError(e, flow.media);
		}
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA media) {
		if (flow.listener != null) {
			flow.listener.onComplete(value, flow.media);
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
		if (flow.listener != null) {
			flow.listener.onCancel(flow.media);
		}
	}
}

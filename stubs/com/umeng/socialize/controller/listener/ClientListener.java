// Stand-in for the Umeng social SDK (outside service, no registry serves it).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SocializeEntity;

public interface ClientListener {
	void onStart();

	void onComplete(int status, SocializeEntity entity);
}

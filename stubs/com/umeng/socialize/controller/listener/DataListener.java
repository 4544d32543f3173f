// Stand-in for the Umeng social SDK (outside service, no registry serves it).
package com.umeng.socialize.controller.listener;

import java.util.Map;

public interface DataListener {
	void onStart();

	void onComplete(int status, Map<String, Object> data);
}

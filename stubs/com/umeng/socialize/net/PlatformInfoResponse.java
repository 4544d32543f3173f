// Stand-in for the Umeng social SDK (outside service, no registry serves it): a platform's account info.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReseponse;

import java.util.Map;

public class PlatformInfoResponse extends SocializeReseponse {
	public Map<String, Object> platformInfo;
}

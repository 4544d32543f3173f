// Stand-in for the Umeng social SDK (outside service, no registry serves it): app keys and secrets by platform.
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.SocializeReseponse;

import java.util.Map;

public class AppKeyResponse extends SocializeReseponse {
	public Map<String, String> appSecrets;
	public Map<String, Object> appKeys;
}

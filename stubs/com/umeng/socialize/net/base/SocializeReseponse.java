// Stand-in for the Umeng social SDK (outside service, no registry serves it): a service answer.
package com.umeng.socialize.net.base;

public class SocializeReseponse {
	public int mStCode;
}

// Stand-in for the Umeng social SDK (outside service, no registry serves it). There is no social service to
// reach, so every request gets no answer (null), which its callers report as -102.
package com.umeng.socialize.net.base;

public class SocializeClient {
	public SocializeReseponse execute(Object request) {
		return null;
	}
}

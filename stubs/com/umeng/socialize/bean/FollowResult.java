// Stand-in for the Umeng social SDK (outside service, no registry serves it): the outcome of a follow.
package com.umeng.socialize.bean;

public class FollowResult {
	private final int statusCode;

	public FollowResult(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

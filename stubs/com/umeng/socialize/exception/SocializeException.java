// Stand-in for the Umeng social SDK (outside service, no registry serves it).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	public SocializeException(String message) {
		super(message);
	}
}

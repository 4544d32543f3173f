// Stand-in for a hashing helper under an obfuscated name (outside code, no registry serves it):
// b(bytes) is the bytes' MD5 digest as lower-case hex, handing on to commons-codec.
package org.apaches.commons.codec.a;

import org.apache.commons.codec.digest.DigestUtils;

public class a {
	public static String b(byte[] bytes) {
		return DigestUtils.md5Hex(bytes);
	}
}

// Stand-in for the Umeng update listener (outside service, no registry serves it), under the
// obfuscated name the app implements.
package com.umeng.update;

public interface l {
	void a(int updateStatus, UpdateResponse response);
}

// Stand-in for the Umeng update answer (outside service, no registry serves it); the app only passes it on.
package com.umeng.update;

public class UpdateResponse {
}

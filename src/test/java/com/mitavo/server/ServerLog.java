package com.mitavo.server;

/**
 * Test helper: switches the server stand-in's request log (one console line per request: method,
 * path, parameters) on or off, for tests of requests whose answers the app ignores.
 */
public final class ServerLog {
	private ServerLog() {
	}

	public static void set(StubServer server, boolean on) {
		server.log = on;
	}
}

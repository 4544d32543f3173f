package com.mitavo.app;

import android.os.Looper;

import com.mitavo.app.common.Contants;
import com.mitavo.server.StubServer;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the server stand-in on a free loopback port, one per class loader (Robolectric
 * loads test classes in its sandbox loader), and a wait for the answers of the app's requests.
 */
public final class TestServer {
	private static StubServer server;

	private TestServer() {
	}

	/** Starts the server once and points Contants.SERVER_URL at it. */
	public static synchronized StubServer start() {
		if (server == null) {
			server = new StubServer(0);
			server.start();
		}
		Contants.SERVER_URL = "http://127.0.0.1:" + server.getPort();
		return server;
	}

	/**
	 * Waits out the last minute before a moment of the day (Beijing time, the server's clock) at
	 * which the answers change, such as the date at midnight, so that a test runs clear of it.
	 */
	public static void clearOf(LocalTime moment) throws InterruptedException {
		int left = Math.floorMod(moment.toSecondOfDay() - LocalTime.now(ZoneId.of("Asia/Shanghai")).toSecondOfDay(), 86400);
		if (left < 60) {
			Thread.sleep((left + 1) * 1000L);
		}
	}

	/**
	 * Idles the main looper until the condition holds (answers are delivered on it), failing after
	 * about 10 s. Counts rounds, since Robolectric's clock stands still in instrumented code.
	 */
	public static void await(BooleanSupplier condition) {
		for (int round = 0; round < 1000; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met within 10 s");
	}
}

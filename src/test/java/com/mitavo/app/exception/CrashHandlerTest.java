/*
 * Checks that CrashHandler, once initialised, passes an uncaught exception on to the handler that
 * was the default before init.
 */
package com.mitavo.app.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionReachesThePreviousHandler() throws Exception {
		final Throwable[] seen = new Throwable[1];
		// This must be set before init so that init finds it as the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
		CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// join makes sure the thread has died and its exception has been handled before the slot
		// is read.
		thread.join();
		assertEquals("boom", seen[0].getMessage());
	}
}

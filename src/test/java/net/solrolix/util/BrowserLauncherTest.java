/*
 * Opens a URL through BrowserLauncher and checks that the stub browser found on PATH received it.
 */
package net.solrolix.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class BrowserLauncherTest {

	@Test
	public void opensUrlInBrowserFoundOnPath() throws Exception {
		// stubs/firefox stands first on the test run's PATH and records the URL it gets
		File log = new File(System.getenv("FIREFOX_STUB_LOG"));
		log.delete();
		assertTrue(BrowserLauncher.openURL("http://localhost/index.html"));
		// openURL can return before the browser has written its log, so this polls for a non-empty
		// log for up to five seconds (100 × 50 ms).
		for (int i = 0; i < 100 && log.length() == 0; i++)
			Thread.sleep(50);
		assertEquals("http://localhost/index.html", new String(Files.readAllBytes(log.toPath())).trim());
	}
}

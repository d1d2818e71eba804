/*
 * Opens a URL in a browser, picking the launch method by the os.name property: a reflective call
 * on Mac, rundll32 on Windows, otherwise the first browser a "which" probe finds; any exception
 * returns false.
 */
package net.solrolix.util;

import java.lang.reflect.Method;

import net.solrolix.util.system.SystemUtils;

public class BrowserLauncher {

	/**
	 * Open URL in default browser
	 *
	 * @param url - url to open
	 * @return true if a browser could be invoked
	 */
	public static boolean openURL(String url) {
		String osName = System.getProperty("os.name");
		try {
			if (osName.startsWith("Mac")) {
				Method openURLMethod = ObjMan.createMethod("com.apple.eio.FileManager",
				                                           "openURL",
				                                           new Class[] { String.class });
				openURLMethod.invoke(null, new String[] { url });
				return true;
			} else if (osName.startsWith("Windows")) {
				new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", url).start();
				return true;
			} else {
				String[] browserNames = { "firefox", "netscape", "opera", "konqueror", "mozilla" };
				String installedBrowser = null;
				for (int i=0; i < browserNames.length; i++) {
					// Exit code 0 means found; the array order sets preference, so firefox wins
					// when several exist.
					if (SystemUtils.executeCommand("which " + browserNames[i]).getRetValue() == 0) {
						installedBrowser = browserNames[i];
						break;
					}
				}
				if (installedBrowser == null) {
					return false;
				} else {
					// The process is started but not awaited, so true means only that it launched.
					new ProcessBuilder(installedBrowser, url).start();
					return true;
				}
			}
		} catch (Exception e) {
			// couldn't invoke browser
			return false;
		}
	}

}

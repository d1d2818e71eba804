/*
 * Starts embedded Tomcat on a free loopback port with src/test/resources as the root web
 * application, then requests index.jsp with different Accept-Language headers and compares the
 * text of the page. The server starts once for the class and stops after all of its tests. Its
 * working files go into a temporary folder held at class level.
 */
package net.solrolix.util.jsp.i18n;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Both tags on src/test/resources/index.jsp, served by embedded Tomcat, which finds them through
 * the library's tag library descriptor.
 */
public class TagsInJspTest
{
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Tomcat tomcat;

	@BeforeClass
	public static void startTomcat() throws Exception
	{
		tomcat = new Tomcat();
		// Tomcat writes its work files under the base folder, so they land in the temporary folder
		// that the rule removes afterwards.
		tomcat.setBaseDir(tmp.getRoot().getPath());
		tomcat.setPort(0);
		// Binds only to the loopback address that get connects to.
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		Context context = tomcat.addWebapp("", new File("src/test/resources").getAbsolutePath());
		// the library's classes, with the descriptor, are a folder on the test class path; no jar
		// manifest is followed, as Xalan's serializer names a jar that is not there
		StandardJarScanner scanner = (StandardJarScanner) context.getJarScanner();
		scanner.setScanAllDirectories(true);
		scanner.setScanManifest(false);
		tomcat.start();
	}

	@AfterClass
	public static void stopTomcat() throws Exception
	{
		tomcat.stop();
		tomcat.destroy();
	}

	private static String get(String language) throws Exception
	{
		URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/index.jsp");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Accept-Language", language);
		assertEquals(200, conn.getResponseCode());
		InputStream in = conn.getInputStream();
		// The \A delimiter matches only at the start of the input, so next returns the whole body
		// as one token.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
	}

	@Test
	public void pageWritesMessagesAndFormatsInEachRequestsLanguage() throws Exception
	{
		// In the German page the messages and the number grouping 1.234,5 follow the requested
		// language, while the dates, the times and the dollar amount keep US forms.
		assertEquals("Hallo|Willkommen, Ann!|3 items|1/2/20|1:05:00 PM|Jan 2, 2020, 1:05:00 PM|1.234,5|$1,234.50", get("de"));
		// For French only the two messages at the start are checked.
		assertTrue(get("fr").startsWith("Bonjour|Bienvenue, Ann!|"));
	}
}

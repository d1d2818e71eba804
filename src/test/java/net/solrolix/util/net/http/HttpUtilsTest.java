/*
 * Checks HttpUtils against a JDK HttpServer on a free loopback port: the content length read from
 * the response headers, -1 for a path the server does not serve, and the file name taken from a
 * URL.
 */
package net.solrolix.util.net.http;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpUtilsTest
{
	@Test
	public void contentLengthComesFromHeadAndIsMinusOneWhenNotFound() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/files/report.pdf", exchange -> {
			exchange.getResponseHeaders().set("Content-Length", "1234");
			// A length of -1 means no response body is sent.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try
		{
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertEquals(1234, HttpUtils.getContentLength(base + "/files/report.pdf"));
			assertEquals(-1, HttpUtils.getContentLength(base + "/none"));
			// The file name is the whole path with its leading slash, not only its last segment.
			assertEquals("/files/report.pdf", HttpUtils.getFilename(base + "/files/report.pdf"));
		}
		finally
		{
			server.stop(0);
		}
	}
}

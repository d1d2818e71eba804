/*
 * Static helpers for HTTP URLs. getFilename returns the URL's path and query. getContentLength
 * sends a HEAD request with fixed User-Agent and Referer headers and reports the size the server
 * announces, or -1 on any failure.
 */
package net.solrolix.util.net.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils
{
	public static final String HTTP_METHOD_GET = "GET";
	public static final String HTTP_METHOD_HEAD = "HEAD";
	public static final String HTTP_METHOD_POST = "POST";
	public static final String HTTP_AGENT_PARAM = "User-Agent";
	public static final String HTTP_REFERER_PARAM = "Referer";
	public static final String DEFAULT_AGENT = "Mozilla/4.0 (compatible;MSIE 5.5; Windows NT 5.0; H010818)";
	public static final String DEFAULT_REFERER = "http://www.google.com/";

	public static long getContentLength(String url) throws MalformedURLException
	{
		// A malformed string throws here, while the URL overload returns -1 for null.
		return getContentLength(new URL(url));
	}
	
	public static String getFilename(String url) throws MalformedURLException
	{
		return new URL(url).getFile();
	}	
		
	public static long getContentLength(URL url)
	{
		if (url == null)
			return -1;
		
		try
		{
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
	
			httpConn.setRequestMethod(HttpUtils.HTTP_METHOD_HEAD);
	
			httpConn.addRequestProperty(HttpUtils.HTTP_AGENT_PARAM, HttpUtils.DEFAULT_AGENT);
			httpConn.addRequestProperty(HttpUtils.HTTP_REFERER_PARAM, HttpUtils.DEFAULT_REFERER);
	
			httpConn.setInstanceFollowRedirects(true);
	
			// Only a 200 counts; any other status, such as a redirect that is not followed, gives
			// -1.
			if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return -1;
	
			// Also gives -1 when the response has no Content-Length header.
			return httpConn.getContentLengthLong();
		}
		catch (IOException ioe)
		{
			return -1;
		}
	}
}

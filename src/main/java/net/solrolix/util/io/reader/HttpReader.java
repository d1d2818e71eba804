/*
 * Fetches a URL over HTTP and returns its body as one string, each line ending in a newline.
 * Nothing is opened until read, which builds a fresh HttpURLConnection on each call, applies
 * positive timeouts, rejects any status but 200, can check the content type, and decodes with the
 * given charset, one named by the response, or the platform default. The last stream and any
 * charset learned from a response stay in fields between reads.
 */
package net.solrolix.util.io.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

/**
 * Read characters from a URL.
 *
 */
public class HttpReader
  {
  protected String         url;
  protected InputStream    in;
  /**
   * Null means none was given; read then fills it from the first response that names one, and
   * later reads keep using it.
   */
  protected Charset        charset;

  // instance members

  boolean autoRedirects = false;
  /**
   * Zero or less leaves the connection's own timeout untouched, since read applies only positive
   * values.
   */
  int     connectTimeout = 0;    // milliseconds
  int     readTimeout = 0;       // milliseconds

  public HttpReader (String url)
    throws IOException, MalformedURLException
    {
    this (url, false);
    }

  public HttpReader (String url, boolean autoRedirects)
    throws IOException, MalformedURLException
    {
    this (url, null, autoRedirects);
    }

  public HttpReader (String url, String charsetName)
    throws IOException, MalformedURLException
    {
    this (url, charsetName, false);
    }

  public HttpReader (String url, String charsetName, boolean autoRedirects)
  {
  this.url          = url;
  this.autoRedirects = autoRedirects;

  if (charsetName != null) {
    this.charset = Charset.forName (charsetName);
    }
  else
    this.charset = null;
  }

/**
 * Trap exceptions thrown by invoking <code>close</code> under normal
 * operation.
 */
  @Override
  public void finalize()
    {
    // Closes the stream from the last read; before any read the field is null, and the exception
    // this raises is ignored as well.
    try {
      in.close();
      }
    catch (Exception e) {}
    }


  public int getConnectTimeout () {
    return connectTimeout;
    }
  public void setConnectTimeout (int timeout) {
    connectTimeout = timeout;
    }

  public int getReadTimeout () {
    return readTimeout;
    }
  public void setReadTimeout (int timeout) {
    readTimeout = timeout;
    }



  public String read ()
    throws IOException, MalformedURLException
    {
    return read (0);
    }

  /**
   * Retrieves a web resource.
   */
  public String read (int length)
    throws IOException, MalformedURLException
    {
    return read (length, null);
    }

  public String read (int length, String type)
    throws IOException, MalformedURLException
    {
    HttpURLConnection conn = (HttpURLConnection)(new URL (url).openConnection());
    if (connectTimeout > 0) {
      conn.setConnectTimeout (connectTimeout);
      }
    if (readTimeout > 0) {
      conn.setReadTimeout (readTimeout);
      }
    conn.setInstanceFollowRedirects (autoRedirects);
    conn.setRequestProperty ("User-Agent",
      "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.0)");

    int responseCode = conn.getResponseCode ();
    // Any status other than 200 fails, including a redirect left unfollowed when autoRedirects is
    // false.
    if (responseCode != HttpURLConnection.HTTP_OK) {
      throw new IOException (responseCode + " " + conn.getResponseMessage ());
      }
    in = conn.getInputStream();

    // verify content type
    if (type != null) {
      String  contentType = conn.getContentType ();
      if (contentType == null) {
        contentType = URLConnection.guessContentTypeFromStream (in);
        }
      if (contentType == null) {
        throw new IOException ("Could not identify resource content type.");
        }
      // A substring match: type "html" accepts "text/html; charset=utf-8".
      if (contentType.indexOf (type) < 0) {
        throw new IOException ("Content type '" + contentType + "' is not supported.");
        }
      }

    // get the charset parameter of the content type (if any)
    if (charset == null) {
      String contentType = conn.getContentType ();
      int pos = (contentType == null) ? -1 : contentType.toLowerCase ().indexOf ("charset=");
      if (pos >= 0) {
        // For text/html; charset="UTF-8"; x the text after charset= is "UTF-8"; x, the split keeps
        // "UTF-8" and removing quotes and trimming leaves UTF-8.
        charset = Charset.forName (contentType.substring (pos + 8).split (";")[0].replace ("\"", "").trim ());
        }
      }

    BufferedReader br;
    if (charset != null) {
      br = new BufferedReader (new InputStreamReader (in, charset));
      }
    else {
      br = new BufferedReader (new InputStreamReader (in));
      }
    String line = null;
    StringBuffer buffer = new StringBuffer();
    while ((line = br.readLine()) != null) {
      buffer.append (line + "\n");
      // The limit is checked after each whole line: with length 10, lines abcdef and ghij give 12
      // characters, cut to abcdef, a newline and ghi.
      if (length > 0 && buffer.length() > length) {
        buffer.setLength (length);
        System.err.println ("HttpReader: Maximum page length exceeded - truncated.");
        break;
        }
      }
    br.close ();

    return buffer.toString();
    }
  }

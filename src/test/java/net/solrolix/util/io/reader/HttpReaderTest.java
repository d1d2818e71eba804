/*
 * Serves fixed responses from a JDK HttpServer on a free loopback port and reads them with
 * HttpReader. The tests check the charset taken from Content-Type, reading a whole page or cutting
 * it at a length, a required content type, and failure on a status other than 200.
 */
package net.solrolix.util.io.reader;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpReaderTest
  {
  private static HttpServer server;

  /**
   * Each path answers with the given status and Content-Type and the exact body bytes, and the
   * declared length counts bytes rather than characters.
   */
  private static void serve (String path, final int status, final String type, final byte[] body) {
    server.createContext (path, exchange -> {
      exchange.getResponseHeaders ().set ("Content-Type", type);
      exchange.sendResponseHeaders (status, body.length);
      OutputStream out = exchange.getResponseBody ();
      out.write (body);
      out.close ();
      });
    }

  @BeforeClass
  public static void startServer () throws Exception {
    // Port 0 lets the system choose a free port, which url then reads back from the running
    // server.
    server = HttpServer.create (new InetSocketAddress (InetAddress.getLoopbackAddress (), 0), 0);
    // In ISO-8859-1 é is one byte that is not valid UTF-8, so café only comes back if the reader
    // uses the charset named in Content-Type.
    serve ("/cafe", 200, "text/plain; charset=ISO-8859-1", "café".getBytes ("ISO-8859-1"));
    serve ("/page", 200, "text/html", "line one\nline two\n".getBytes ("US-ASCII"));
    serve ("/gone", 410, "text/html", "gone".getBytes ("US-ASCII"));
    server.start ();
    }

  @AfterClass
  public static void stopServer () {
    server.stop (0);
    }

  private static String url (String path) {
    return "http://127.0.0.1:" + server.getAddress ().getPort () + path;
    }

  @Test
  public void charsetComesFromContentType () throws Exception {
    // read ends the last line with a line break even though the body has none.
    assertEquals ("café\n", new HttpReader (url ("/cafe")).read ());
    }

  @Test
  public void readsWholePageOrCutsItAtLength () throws Exception {
    assertEquals ("line one\nline two\n", new HttpReader (url ("/page")).read (0, "html"));
    // read(10) keeps the first ten characters: line one and its break make nine, and l is the
    // tenth.
    assertEquals ("line one\nl", new HttpReader (url ("/page")).read (10));
    }

  @Test(expected = IOException.class)
  public void typeMissingFromContentTypeFails () throws Exception {
    // The page is text/html, so asking for xml fails with IOException.
    new HttpReader (url ("/page")).read (0, "xml");
    }

  @Test(expected = IOException.class)
  public void statusOtherThan200Fails () throws Exception {
    new HttpReader (url ("/gone")).read ();
    }
  }

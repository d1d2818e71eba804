package net.solrolix.util.io.reader;

import static org.junit.Assert.*;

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

  @BeforeClass
  public static void startServer () throws Exception {
    server = HttpServer.create (new InetSocketAddress (InetAddress.getLoopbackAddress (), 0), 0);
    server.createContext ("/cafe", exchange -> {
      byte[] body = "café".getBytes ("ISO-8859-1");
      exchange.getResponseHeaders ().set ("Content-Type", "text/plain; charset=ISO-8859-1");
      exchange.sendResponseHeaders (200, body.length);
      OutputStream out = exchange.getResponseBody ();
      out.write (body);
      out.close ();
      });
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
    assertEquals ("café\n", new HttpReader (url ("/cafe")).read ());
    }
  }

/*
 * Pool exception whose message reports a timed-out wait for a connection from the given URL.
 */
package net.solrolix.util.db;

public class ConnectionWaitTimeoutException extends PoolException
  {
  public ConnectionWaitTimeoutException (String url)
    {
    super ("Timed out waiting for pooled connection from '" + url + '\'');
    }
  }

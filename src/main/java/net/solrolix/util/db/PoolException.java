package net.solrolix.util.db;

/**
 * Checked exception for pool conditions such as reaching maxConnections.
 */
public class PoolException extends Exception
  {
  /**
   * Construct a exception with a detailed message.
   * @param msg  message.
   */
  public PoolException (String msg)
    {
    super (msg);
    }
  }

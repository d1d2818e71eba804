/*
 * Wraps one JDBC connection together with a lease flag and the time of its last lease, which a
 * pool reads to choose what to hand out and what to reap. lease and expireLease are synchronized
 * on this object, so two callers can never both lease the same connection.
 */
package net.solrolix.util.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A connection of a ConnectionPool: the JDBC connection and its lease.
 */
public class DbConnection
  {
  private Connection     conn      = null;
  private boolean        inUse     = false;
  private long           timestamp = 0;

  /**
   * A new connection starts leased, as the pool that made it counts it in use at once.
   */
  public DbConnection (Connection conn, ConnectionPool pool) {
    this.conn      = conn;
    this.inUse     = true;
    // The creation time counts as the first lease, so getLastUse is never 0.
    this.timestamp = System.currentTimeMillis ();
    }

  /**
   * Lease the connection.
   * @return false if it is leased already.
   */
  public synchronized boolean lease () {
    if (inUse) {
      return false;
      }
    inUse = true;
    timestamp = System.currentTimeMillis ();
    return true;
    }

  public boolean inUse () {
    return inUse;
    }

  /**
   * Return the time of the last lease in milliseconds.
   */
  public long getLastUse () {
    return timestamp;
    }

  public synchronized void expireLease () {
    inUse = false;
    }

  /**
   * Check that the connection still answers.
   * @return false once it is closed or broken.
   */
  public boolean validate () {
    try {
      // A timeout of 0 applies no time limit to the check, and a closed connection gives false.
      return conn.isValid (0);
      }
    catch (SQLException e) {
      return false;
      }
    }

  public void shutdown ()
    throws SQLException {
    // Closes only the JDBC connection; the lease flag stays as it was.
    conn.close ();
    }

  /**
   * Return the JDBC connection, to run SQL on.
   */
  public Connection getConnection () {
    return conn;
    }
  }

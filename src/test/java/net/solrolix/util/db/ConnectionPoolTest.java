/*
 * Runs ConnectionPool against in-memory H2 databases, with a separate database name for each test.
 * The tests cover leasing up to the limit, handing a returned connection out again, reaping dead
 * connections, and closing everything on shutdown.
 */
package net.solrolix.util.db;

import static org.junit.Assert.*;

import java.sql.ResultSet;

import org.junit.Test;

public class ConnectionPoolTest
  {
  @Test
  public void leasesUpToMaxAndHandsOutReturnedConnectionAgain () throws Throwable {
    // The last argument, 2, caps the pool at two connections, so a third getConnection must throw
    // PoolException.
    ConnectionPool pool = new ConnectionPool ("org.h2.Driver", "jdbc:h2:mem:lease", "sa", "", 2);
    DbConnection first = pool.getConnection ();
    DbConnection second = pool.getConnection ();
    assertEquals (2, pool.getTotalCount ());
    assertEquals (2, pool.getNbrCheckedOut ());
    try {
      pool.getConnection ();
      fail ("a third lease past maxCons");
      }
    catch (PoolException e) {
      }
    pool.returnConnection (second);
    // A returned connection is handed out again before any new one is opened.
    assertSame (second, pool.getConnection ());

    ResultSet rs = first.getConnection ().createStatement ().executeQuery ("SELECT 6 * 7");
    assertTrue (rs.next ());
    assertEquals (42, rs.getInt (1));
    pool.shutdown ();
    }

  @Test
  public void reaperRemovesEveryExpiredConnectionThatNoLongerAnswersInOnePass () throws Throwable {
    ConnectionPool pool = new ConnectionPool ("org.h2.Driver", "jdbc:h2:mem:reap", "sa", "", 3, 1);
    // Closing the JDBC connection underneath leaves these two connections leased in the pool while
    // they no longer answer.
    pool.getConnection ().getConnection ().close ();
    pool.getConnection ().getConnection ().close ();
    // The third connection stays open and goes back to the pool, so it must survive the reap.
    pool.returnConnection (pool.getConnection ());
    long end = System.currentTimeMillis () + 15000;
    // The loop stops at the first change in the total, so the count only reads 1 if both dead
    // connections went in the same pass; with passes five seconds apart, fifteen seconds leave
    // room for more than one pass.
    while (pool.getTotalCount () == 3 && System.currentTimeMillis () < end) {
      Thread.sleep (100);
      }
    assertEquals (1, pool.getTotalCount ());
    assertEquals (0, pool.getNbrCheckedOut ());
    assertEquals (1, pool.getNbrAvailable ());
    pool.shutdown ();
    }

  @Test
  public void shutdownClosesEveryConnection () throws Throwable {
    ConnectionPool pool = new ConnectionPool ("org.h2.Driver", "jdbc:h2:mem:shutdown", "sa", "", 2);
    DbConnection first = pool.getConnection ();
    DbConnection second = pool.getConnection ();
    pool.shutdown ();
    assertEquals (0, pool.getTotalCount ());
    // shutdown closes connections that are still leased as well.
    assertTrue (first.getConnection ().isClosed ());
    assertTrue (second.getConnection ().isClosed ());
    }
  }

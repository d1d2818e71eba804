/*
 * Runs as a daemon thread that calls reapConnections on its pool every five seconds until it is
 * interrupted; because it is a daemon, it never keeps the JVM running.
 */
package net.solrolix.util.db;

/**
 * Daemon thread that has its pool reap stale connections every five seconds.
 */
public class ConnectionReaper extends Thread
  {
  private static final long REAP_DELAY = 5000; // in ms

  private ConnectionPool pool = null;

  public ConnectionReaper (ConnectionPool pool) {
    this.pool = pool;
    setDaemon (true);
    }

  public void run () {
    while (true) {
      try {
        sleep (REAP_DELAY);
        }
      catch (InterruptedException e) {
        return;
        }
      pool.reapConnections ();
      }
    }
  }

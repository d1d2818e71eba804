package net.solrolix.util.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import net.solrolix.util.ObjMan;

/**
 * Database connection pooling class.
 */
public class ConnectionPool
  {
  /**
   * The time defaults are in milliseconds: 3600000 is one hour and 10000 is ten seconds.
   */
  private static int DEFAULT_MAX_CONNECTIONS  = 10; // leased connections
  private static int DEFAULT_EXPIRY_TIME      = 3600000; // Expire lease after 1 hr (in ms)
  private static int DEFAULT_MAX_CONN_ATTEMPTS = 50;  // how many times to retry
  private static int DEFAULT_CONN_WAIT_TIMEOUT = 10000;   // how long to retry (in ms)

  private Vector                pool                  = null;
  private String                driver                = null;
  private String                url                   = null;
  private String                username              = null;
  private String                password              = null;
  private int                   totalConnections      = 0;
  private int                   inUseConnections      = 0;
  private int                   maxConnections        = DEFAULT_MAX_CONNECTIONS;
  private long                  expiryTime            = DEFAULT_EXPIRY_TIME;
  private long                  maxConnectionAttempts = DEFAULT_MAX_CONN_ATTEMPTS;
  private long                  connectionWaitTimeout = DEFAULT_CONN_WAIT_TIMEOUT;
  private long                  connectionAttemptsCounter = 0;
  private long                  dbCheckFrequency      = 5000; // in ms
  private boolean               isInitialized         = false;
  private ConnectionReaper      reaper                = null;


  /**
   * Create an instance of the Connection Pooler with the default lease limits
   * on the number of connections and expiration parameters.
   * @param driver is the full DB driver classname.
   * @param url is the DB URL.
   * @param username is the DB userid.
   * @param password is the DB password.
   */
  public ConnectionPool (String driver, String url, String username, String password) {
    this (driver, url, username, password, DEFAULT_MAX_CONNECTIONS, DEFAULT_EXPIRY_TIME);
    }

  //
  // Set the property maxConnections to the specified value to only lease the
  // maximum number of connections specified.
  //
  public ConnectionPool (String driver, String url, String username, String password, int maxCons) {
    this (driver, url, username, password, maxCons, DEFAULT_EXPIRY_TIME);
    }

  //
  // Set the session expiry time to the number of milliseconds specified by expiryTime
  // to automatically expire sessions after that time.
  //
  public ConnectionPool (String driver, String url, String username, String password, int maxCons, long expiryTime) {
    this (driver, url, username, password, maxCons, expiryTime,
      DEFAULT_MAX_CONN_ATTEMPTS, DEFAULT_CONN_WAIT_TIMEOUT);
    }

  /**
   * The pool starts empty and connections are created on demand up to maxCons. The reaper thread
   * is started here, so every pool has one running as soon as it is constructed.
   */
  public ConnectionPool (String driver, String url, String username, String password, int maxCons, long expiryTime,
                         int maxConAttempts, int conWaitTimeout)
  {
    pool = new Vector (maxCons);
    this.driver               = driver;
    this.url                  = url;
    this.username             = username;
    this.password             = password;
    this.maxConnections       = maxCons;
    this.expiryTime           = expiryTime;
    this.maxConnectionAttempts= maxConAttempts;
    this.connectionWaitTimeout = conWaitTimeout;
    reaper = new ConnectionReaper (this);
    reaper.start ();
    }

  public void finalize()
    throws Throwable
    {
    shutdown ();
    }

  /*
   * Remove leased connections that have expired and no longer validate.
   */
  public synchronized void reapConnections() {

    if (pool.isEmpty()) {
      return;
      }

    // A copy is enumerated, as removeConnection removes from the pool itself.
    Enumeration cons = ((Vector) pool.clone()).elements();
    DbConnection conn = null;

    while (cons.hasMoreElements()) {
      conn = (DbConnection) cons.nextElement();
      if (conn.inUse() && isExpired(conn) && (conn.validate() == false)) {
        try {
          conn.shutdown ();
          }
        catch (SQLException e) {
          // the connection is broken already
          }
        removeConnection (conn);
        inUseConnections--;
        }
      }
    }

  /**
   * Set the connection timeout value in seconds
   * @param seconds  the connection timeout value.
   * @throws net.solrolix.util.db.PoolException - if the connection timeout is invalid
   */
  public void setLoginTimeout(int seconds) throws PoolException {
    // The value is widened to long before multiplying, so large second counts do not overflow int.
    this.connectionWaitTimeout = (long) seconds * 1000;
    }

  /**
   * Return the connection timeout value.
   * @return the connection timeout value in seconds
   * @throws net.solrolix.util.db.PoolException - if the connection timeout is invalid
   */
  public int getLoginTimeout() throws PoolException {
    // Integer division truncates, so 1500 ms reads back as 1 second.
    return (int) this.connectionWaitTimeout / 1000;
    }


  /**
   * Lease a connection. If there are no free connections, and the max
   * connection limit has not been exceeded, attempt to lease a new one.
   *
   * @exception  net.solrolix.util.db.PoolException  - if the max connection limit is reached.
   * @exception  java.sql.SQLException   - if the database error.
   */
  public final synchronized DbConnection getConnection ()
    throws PoolException, SQLException {

    // pick an idle session and lease it.

    DbConnection c = null;
    for (int loop = 0; loop < pool.size (); loop++) {
      c = (DbConnection) pool.elementAt (loop);
      // The first connection whose lease succeeds is handed out, so earlier pool entries are
      // reused first.
      if (c.lease ()) {
        inUseConnections++;
        return c;
        }
      }

    // No available sessions, so lease a new one
    return getNewConnection ();
    }




  //
  // Creates a new connection through the DriverManager and adds it to the pool.
  //
  protected DbConnection getNewConnection()
          throws PoolException, SQLException {

    // Register the database driver if not done yet.
    if (!isInitialized) {
      initialize();
      }

    // Refuse to create a new connection once the hard
    // "leased connections" threshold is reached.
    //
    if (totalConnections == maxConnections) {
      throw new PoolException ("Max connections exceeded (" + totalConnections + ").");
      }

    Connection con = null;
    // Credentials are sent only when both are non-null. Otherwise only the URL is passed.
    if (username != null && password != null)
      con = DriverManager.getConnection (url, username, password);
    else
      con = DriverManager.getConnection (url);
    if (con == null) {
      throw new PoolException ("DriverManager.getConnection(" + url + ") failed");
      }

    // A new connection counts as leased immediately, so both counters rise together.
    DbConnection dbc = new DbConnection (con, this);
    pool.add (dbc);

    totalConnections ++;
    inUseConnections ++;

    return dbc;
    }


  ////////////////////////////////////////////////////////////////////////
  //
  //  isExpired()
  //
  //
  private boolean isExpired (DbConnection connection) {
    //
    // Checks to see if a single pooled connection is past it's "expiry
    // time" since its last use.
    //
    long timeToLive = System.currentTimeMillis() - connection.getLastUse();
    if (timeToLive > expiryTime) {
      return true;
      } else {
      return false;
      }
    }


  ////////////////////////////////////////////////////////////////////////
  //
  //  removeConnection()
  //
  //
  private synchronized void removeConnection(DbConnection     conn) {
    pool.removeElement (conn);
    totalConnections--;
    }


  ////////////////////////////////////////////////////////////////////////
  //
  //  returnConnection()
  //
  //
  public synchronized void returnConnection (DbConnection conn) {
    conn.expireLease();
    inUseConnections--;
    }


  /**
   * Close all connections in the pool.
   */
  public void shutdown ()
    throws Throwable {

    if (pool == null) {
      return;
      }

    if (pool.isEmpty()) {
      return;
      }

    // A copy is enumerated, as removeConnection removes from the pool itself.
    Enumeration cons = ((Vector) pool.clone()).elements();
    DbConnection conn = null;
    while (cons.hasMoreElements()) {
      conn = (DbConnection) cons.nextElement();
      conn.shutdown();
      removeConnection (conn);
      }
    }


  /**
   Return the total number of connections in the pool.
   * @return int The total number of connections.
   */
  public int getTotalCount () {
    return this.totalConnections;
    }


  /**
   Return the number of available (unleased) connections in the pool.
   * @return int The number of unleased connections.
   */
  public int getNbrAvailable () {
    // For example, 10 total with 3 leased gives 7 available.
    return this.totalConnections - this.inUseConnections;
    }


  /**
   Return the number of leased connections in the pool.
   * @return int - The number of leased connections.
   */
  public int getNbrCheckedOut () {
    return this.inUseConnections;
    }


  /**
   * Initialize the connection pooling engine by registering a database driver.
   */
  private synchronized void initialize () throws PoolException {
    Driver d;

    try {
      Enumeration e = DriverManager.getDrivers();
      d = null;
      while (e.hasMoreElements()) {
        d = (Driver) e.nextElement();
        // isInitialized is set only when the driver is already found in DriverManager. After a
        // fresh registration, the next call finds it and sets the flag.
        if (d.getClass().getName().equalsIgnoreCase (driver)) {
          isInitialized = true;
          return;
          }
        }

      Driver driverClass = (Driver) ObjMan.createObject (driver);
      DriverManager.registerDriver (driverClass);

      }
    catch (SQLException s) {
      throw new PoolException ("Cannot register driver " + driver + ": " + s);
      }
    catch (InstantiationException i) {
      throw new PoolException ("Cannot register driver " + driver + ": " + i);
      }
    catch (IllegalAccessException i) {
      throw new PoolException ("Cannot register driver " + driver + ": " + i);
      }
    catch (ClassNotFoundException c) {
      throw new PoolException ("Cannot register driver " + driver + ": " + c);
      }
    }
  } // end-of-class

/*
 * Registers a JDBC driver with DriverManager by class name, unless a loaded driver of that name
 * (compared ignoring case) is already present, then opens connections through it; reflection
 * failures come back as SQLException carrying only their message.
 */
package net.solrolix.util.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;

import net.solrolix.util.ObjMan;

public class DbUtil
  {
  /**
   * Register a JDBC driver.
   */
  public static void registerDbDriver (String driver)
    throws SQLException {

    try {
      Enumeration e = DriverManager.getDrivers();
      Driver d = null;
      while (e.hasMoreElements()) {
        d = (Driver) e.nextElement();
        if (d.getClass().getName().equalsIgnoreCase (driver)) {
          return;
          }
        }

      Driver driverClass = (Driver) ObjMan.createObject (driver);
      DriverManager.registerDriver (driverClass);
      }
    catch (InstantiationException ex1) {
      throw new SQLException (ex1.getMessage());
      }
    catch (IllegalAccessException ex2) {
      throw new SQLException (ex2.getMessage());
      }
    catch (ClassNotFoundException ex3) {
      throw new SQLException (ex3.getMessage());
      }
    }


  /**
   * Register the driver and open a connection to the given URL.
   */
  public static Connection getConnection (String driver, String url,
    String username, String password)
    throws SQLException
    {
    registerDbDriver (driver);
    // Credentials are passed only when both are non-null, so a user name without a password
    // connects as if neither were given.
    if (username != null && password != null) {
      return DriverManager.getConnection (url, username, password);
      }
    return DriverManager.getConnection (url);
    }
  }

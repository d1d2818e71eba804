/*
 * Checks that DbUtil opens a working connection through a named driver class, and that an unknown
 * driver class comes out as an SQLException.
 */
package net.solrolix.util.db;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class DbUtilTest
  {
  @Test
  public void opensWorkingConnectionThroughNamedDriver () throws Exception {
    Connection conn = DbUtil.getConnection ("org.h2.Driver", "jdbc:h2:mem:dbutil", "sa", "");
    assertTrue (conn.createStatement ().execute ("SELECT 1"));
    conn.close ();
    }

  @Test(expected = SQLException.class)
  public void unknownDriverClassGivesSQLException () throws Exception {
    DbUtil.getConnection ("org.example.NoSuchDriver", "jdbc:none:db", null, null);
    }
  }

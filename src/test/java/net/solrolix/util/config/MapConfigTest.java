/*
 * Checks MapConfig through the Config interface. Its typed getters read stored values, fall back
 * to the default when a key is missing, and find nothing once clear has run.
 */
package net.solrolix.util.config;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;

import org.junit.Test;

public class MapConfigTest
  {
  @Test
  public void typedGettersReadStoredValues () {
    Config config = new MapConfig ();
    config.addProperty ("port", Integer.valueOf (8080));
    config.addProperty ("name", "pool");
    assertEquals (8080, config.getInt ("port"));
    assertEquals (8080, config.getInt ("port", 1));
    assertEquals (1, config.getInt ("missing", 1));
    assertEquals ("pool", config.getString ("name", "none"));
    assertEquals ("none", config.getString ("missing", "none"));
    config.clear ();
    // Without a default, getString gives null for a missing key, whereas getInt throws
    // NoSuchElementException.
    assertNull (config.getString ("name"));
    }

  @Test(expected = NoSuchElementException.class)
  public void missingKeyThrows () {
    new MapConfig ().getInt ("missing");
    }

  @Test(expected = NumberFormatException.class)
  public void nonNumericValueThrows () {
    MapConfig config = new MapConfig ();
    // A non-numeric String is accepted when it is stored; the failure only comes when getInt reads
    // it.
    config.addProperty ("port", "eighty");
    config.getInt ("port");
    }
  }

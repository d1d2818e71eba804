/*
 * Keeps configuration values in a Hashtable, so AbstractConfig's typed getters see the last value
 * addProperty stored for a key.
 */
package net.solrolix.util.config;

import java.util.Hashtable;

/**
 * Configuration whose values are kept in memory.
 */
public class MapConfig extends AbstractConfig implements Config
  {
  private Hashtable values = new Hashtable ();

  public void addProperty (String key, Object value) {
    values.put (key, value);
    }

  public void clear () {
    values.clear ();
    }

  protected Object getValue (String key) {
    // Gives null for an unknown key.
    return values.get (key);
    }
  }

/*
 * Contract for typed configuration lookups with optional defaults, plus adding properties and
 * clearing them all.
 */
package net.solrolix.util.config;

public interface Config
  {
  public int getInt (String key);
  public int getInt (String key, int defVal);
  public String getString (String key);
  public String getString (String key, String defVal);

  public void addProperty (String key, Object value);
  public void clear ();
  }

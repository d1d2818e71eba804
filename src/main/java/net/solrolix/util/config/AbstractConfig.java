/*
 * Derives typed lookups from the one abstract getValue: getString turns the stored object into
 * text with toString, and getInt parses that text, throwing NoSuchElementException when a required
 * key is absent.
 */
package net.solrolix.util.config;

import java.util.NoSuchElementException;

public abstract class AbstractConfig
  {
  public int getInt (String key) {
    String val = getString (key);
    if (val == null) {
      throw new NoSuchElementException ("The property '" + key + "' was not set.");
      }
    // A value that is not a decimal integer makes parseInt throw NumberFormatException, here and
    // in the defaulted overload too.
    return Integer.parseInt (val);
    }

  public int getInt (String key, int defVal) {
    String val = getString (key);
    if (val == null) {
      return defVal;
      }
    return Integer.parseInt (val);
    }

  public String getString (String key) {
    return getString (key, null);
    }

  public String getString (String key, String defVal) {
    Object val = getValue (key);
    if (val == null) {
      return defVal;
      }
    return val.toString ();
    }

  // abstract methods

  protected abstract Object getValue (String key);
  }

package com.jalvinex.sf.server.types;

import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Field values by field name. Each value is an array: String[], Date[] or UserKey[].
 */
public class ValueMap extends LinkedHashMap<String, Object> {
  public void putDate(String name, Date date) {
    // Even a single date is wrapped in a one-element array, so every value stays an array.
    put(name, new Date[] {date});
  }

  public void putUserKeys(String name, UserKey[] userKeys) {
    // The array is stored as given; later changes to it show through the map.
    put(name, userKeys);
  }

  public void putValues(String name, String[] values) {
    put(name, values);
  }
}

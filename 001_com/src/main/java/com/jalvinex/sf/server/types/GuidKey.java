package com.jalvinex.sf.server.types;

/**
 * A key made of one id string. Two keys are equal when they are of the same class and have the
 * same id.
 */
public class GuidKey {
  private final String mGuid;

  public GuidKey(String guid) {
    mGuid = guid;
  }

  public String getGuid() {
    return mGuid;
  }

  /**
   * getClass, not instanceof: an ItemKey and a PostKey with one id are unequal. Two null ids are
   * equal.
   */
  public boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) {
      return false;
    }
    String guid = ((GuidKey) o).mGuid;
    return mGuid == null ? guid == null : mGuid.equals(guid);
  }

  public int hashCode() {
    return mGuid == null ? 0 : mGuid.hashCode();
  }

  public String toString() {
    return mGuid;
  }
}

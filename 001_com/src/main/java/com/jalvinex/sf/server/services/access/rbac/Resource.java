package com.jalvinex.sf.server.services.access.rbac;

/**
 * What an operation cluster of a role applies to: a kind (see OperationClusterConstants, for
 * example "*" for everything the cluster covers or "folder" for one folder) and a value ("*", or
 * the folder's path below its project). Resources sort by kind, then value.
 */
public class Resource implements Comparable<Resource> {
  private final String mResourceType;
  private final String mResourceValue;

  public Resource(String resourceType, String resourceValue) {
    mResourceType = resourceType;
    mResourceValue = resourceValue;
  }

  public String getResourceType() {
    return mResourceType;
  }

  public String getResourceValue() {
    return mResourceValue;
  }

  public int compareTo(Resource other) {
    int byType = mResourceType.compareTo(other.mResourceType);
    // Type first, then value. ("folder","a") sorts before ("folder","b"), and after ("*","z")
    // because '*' precedes letters.
    return byType != 0 ? byType : mResourceValue.compareTo(other.mResourceValue);
  }

  public boolean equals(Object o) {
    // Equality follows compareTo and hashCode uses the same fields, so sorted and hashed sets
    // agree. Null fields throw.
    return o instanceof Resource && compareTo((Resource) o) == 0;
  }

  public int hashCode() {
    return 31 * mResourceType.hashCode() + mResourceValue.hashCode();
  }

  public String toString() {
    return mResourceType + ":" + mResourceValue;
  }
}

package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.types.ObjectType;

/**
 * Something a user may be allowed to do on objects of one type, named "category.operation"
 * (for example "view.view").
 */
public class Operation {
  private final ObjectType mObjectType;
  private final String mName;

  public Operation(ObjectType objectType, String name) {
    mObjectType = objectType;
    mName = name;
  }

  public ObjectType getObjectType() {
    return mObjectType;
  }

  public String getName() {
    return mName;
  }

  public boolean equals(Object o) {
    if (!(o instanceof Operation)) {
      return false;
    }
    Operation other = (Operation) o;
    // Equal only when both the object type and the name match. A null field throws here, so
    // construct with non-null values.
    return mObjectType.equals(other.mObjectType) && mName.equals(other.mName);
  }

  public int hashCode() {
    // Uses the same two fields as equals, so equal operations hash alike.
    return 31 * mObjectType.hashCode() + mName.hashCode();
  }

  public String toString() {
    return mObjectType + ":" + mName;
  }
}

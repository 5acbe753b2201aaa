/*
 * ObjectDO subclass for a user group. It adds a full name and a description, both null until set,
 * and reports GroupType's type as its object type.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ObjectType;

/** A user group. */
public class GroupDO extends ObjectDO {
  private String mFullName;
  private String mDescription;

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  @Override
  public ObjectType getType() {
    return GroupType.getType();
  }
}

/*
 * Mutable list-row bean for one group: its GroupKey, full name and description, each null until
 * set and stored as given.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.types.GroupKey;

public class GroupRow {
  private GroupKey mId;
  private String mFullName;
  private String mDescription;

  public GroupKey getId() {
    return mId;
  }

  public void setId(GroupKey id) {
    mId = id;
  }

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
}

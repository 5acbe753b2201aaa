package com.galroto.ce.soap60.webservices.planning;

import java.io.Serializable;

/**
 * One value of a project's planning folder status field.
 */
public class PlanningStatusValueSoapDO implements Serializable {

  /**
   * A null or empty id marks a value that is not saved yet.
   */
  private String mId;
  private String mValue;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }
}

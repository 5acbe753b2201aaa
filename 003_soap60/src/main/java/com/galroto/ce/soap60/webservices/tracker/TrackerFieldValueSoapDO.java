package com.galroto.ce.soap60.webservices.tracker;

import java.io.Serializable;

/**
 * One value of a single or multi select tracker field.
 */
public class TrackerFieldValueSoapDO implements Serializable {

  /**
   * Holds the GUID of the value's key, and the value holds text after SoapSafeString.makeSafe.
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

package com.jalvinex.sf.server.services.field;

/** The display types of a field (the values of FieldDO.getFieldDisplayType()). */
public final class FieldDisplayType {
  /**
   * Plain strings, so comparisons against them must match case exactly.
   */
  public static final String TEXT = "TEXT";
  public static final String DROPDOWN = "DROPDOWN";
  public static final String MULTISELECT = "MULTISELECT";
  public static final String USER = "USER";
  public static final String DATE = "DATE";
  public static final String FOLDER = "FOLDER";

  /**
   * Private, so the class only holds the constants.
   */
  private FieldDisplayType() {
  }
}

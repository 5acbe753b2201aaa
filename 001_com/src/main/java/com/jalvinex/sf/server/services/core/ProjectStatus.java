/*
 * Status constant: with a final class and a private constructor, ACTIVE is the only instance, and
 * getValue returns its string.
 */
package com.jalvinex.sf.server.services.core;

/** The status values of a project. */
public final class ProjectStatus {
  public static final ProjectStatus ACTIVE = new ProjectStatus("active");

  private final String mValue;

  private ProjectStatus(String value) {
    mValue = value;
  }

  public String getValue() {
    return mValue;
  }
}

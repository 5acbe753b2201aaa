package com.jalvinex.sf.server.services.core;

/** Column names a project list can be filtered on. */
public final class ProjectListFilter {
  public static final String STATUS = "status";

  /**
   * The constructor is private because the class only holds name constants.
   */
  private ProjectListFilter() {
  }
}

package com.jalvinex.sf.server.services.scm;

/** The columns of a commit list that filters may test. */
public class CommitListFilter {
  /** The commit's date (a Date). */
  public static final String DATE_CREATED = "dateCreated";
  /** The user name of the committer. */
  public static final String CREATED_BY = "createdBy";

  /**
   * Holds only constants, so it is never instantiated.
   */
  private CommitListFilter() {
  }
}

package com.jalvinex.sf.server.services.core;

/** A project group row; the member projects are given by id. */
public class DetailedProjectRow extends ProjectRow {
  private String[] mMemberProjects;

  /**
   * Returns the stored array itself, so changes by the caller alter this row.
   */
  public String[] getMemberProjects() {
    return mMemberProjects;
  }

  public void setMemberProjects(String[] memberProjects) {
    mMemberProjects = memberProjects;
  }
}

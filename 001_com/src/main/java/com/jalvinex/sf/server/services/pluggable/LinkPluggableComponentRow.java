/*
 * Describes one project-to-application link as four values that are set independently. Nothing
 * here ties them together, so whoever fills the row must keep them consistent.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;

/**
 * One integrated application enabled in a project: the application (id), the project, and the
 * link between them (projIntegratedAppId).
 */
public class LinkPluggableComponentRow {
  private PluggableComponentKey mId;
  private ProjectKey mProject;
  /**
   * Stored as text beside mProject, so changing one does not update the other.
   */
  private String mProjectPathString;
  /**
   * Typed separately from mId, so the link between application and project has its own key, apart
   * from the application's.
   */
  private LinkPluggableComponentFolderKey mProjIntegratedAppId;

  public PluggableComponentKey getId() {
    return mId;
  }

  public void setId(PluggableComponentKey id) {
    mId = id;
  }

  public ProjectKey getProject() {
    return mProject;
  }

  public void setProject(ProjectKey project) {
    mProject = project;
  }

  public String getProjectPathString() {
    return mProjectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    mProjectPathString = projectPathString;
  }

  public LinkPluggableComponentFolderKey getProjIntegratedAppId() {
    return mProjIntegratedAppId;
  }

  public void setProjIntegratedAppId(LinkPluggableComponentFolderKey projIntegratedAppId) {
    mProjIntegratedAppId = projIntegratedAppId;
  }
}

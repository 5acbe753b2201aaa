/*
 * Stands in for the application server's project helper bean (its home and the bean): answers
 * from StandInServer's projects.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.apps.sfmain.core.ProjectHelperLocal;
import com.jalvinex.sf.server.apps.sfmain.core.ProjectHelperLocalHome;

public class StandInProjectHelperLocalHome implements ProjectHelperLocalHome, ProjectHelperLocal {

  private final StandInServer mServer;

  public StandInProjectHelperLocalHome(StandInServer server) {
    mServer = server;
  }

  public ProjectHelperLocal create() {
    return this;
  }

  public String getPrimaryParent(String projectId) {
    synchronized (mServer) {
      StandInServer.Project project = mServer.mProjects.get(projectId);
      StandInServer.Project parent = project == null ? null : mServer.parentOf(project);
      return parent == null ? null : parent.guid();
    }
  }
}

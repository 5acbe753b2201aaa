/*
 * Stands in for the application server's usage statistics (Statistics): keeps the number of
 * document downloads of each project.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.api.statistics.Statistics;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Map;

public class StandInStatistics implements Statistics {
  private final StandInServer mServer;
  /** Document downloads by project path. */
  final Map<String, Integer> mDocumentDownloads = new HashMap<String, Integer>();

  public StandInStatistics(StandInServer server) {
    mServer = server;
  }

  public void countDocumentDownload(UserSessionKey sessionKey, ProjectPath projectPath) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      Integer count = mDocumentDownloads.get(projectPath.getPathString());
      mDocumentDownloads.put(projectPath.getPathString(), count == null ? 1 : count + 1);
    }
  }
}

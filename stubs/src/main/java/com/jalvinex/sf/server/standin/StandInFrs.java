/*
 * Stands in for the application server's file release API (Frs): keeps the download count of
 * each release.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.api.frs.Frs;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Map;

public class StandInFrs implements Frs {
  private final StandInServer mServer;
  /** Downloads by release id. */
  final Map<String, Integer> mDownloadCounts = new HashMap<String, Integer>();

  public StandInFrs(StandInServer server) {
    mServer = server;
  }

  public void incrementDownloadCount(UserSessionKey sessionKey, ReleaseKey releaseKey) {
    synchronized (mServer) {
      mServer.caller(sessionKey);
      mServer.knownPath(releaseKey);
      Integer count = mDownloadCounts.get(releaseKey.getGuid());
      mDownloadCounts.put(releaseKey.getGuid(), count == null ? 1 : count + 1);
    }
  }
}

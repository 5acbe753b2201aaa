package com.jalvinex.sf.server.api.frs;

import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The application server's file release API.
 */
public interface Frs {
  /**
   * Counts a download of a file of the release.
   */
  void incrementDownloadCount(UserSessionKey sessionKey, ReleaseKey releaseKey);
}

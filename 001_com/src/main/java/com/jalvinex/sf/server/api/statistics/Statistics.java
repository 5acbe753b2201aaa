package com.jalvinex.sf.server.api.statistics;

import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The application server's usage statistics API.
 */
public interface Statistics {
  /**
   * Counts a download of a document of the project.
   */
  void countDocumentDownload(UserSessionKey sessionKey, ProjectPath projectPath);
}

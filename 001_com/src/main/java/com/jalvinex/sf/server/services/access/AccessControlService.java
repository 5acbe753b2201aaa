package com.jalvinex.sf.server.services.access;

import com.jalvinex.sf.server.services.access.rbac.Operation;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Server-side permission checks for a named user, used without a user session.
 */
public interface AccessControlService {

  /**
   * Checks by user name and project path. Name problems surface as the declared
   * InvalidUsernameException.
   */
  boolean hasGeneralPermission(String username, ProjectPath projectPath, Operation operation)
    throws InvalidUsernameException;
}

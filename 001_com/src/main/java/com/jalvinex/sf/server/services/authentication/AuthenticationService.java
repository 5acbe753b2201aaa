package com.jalvinex.sf.server.services.authentication;

import com.jalvinex.sf.server.services.user.UserDO;

/**
 * The server's authentication service, for the user whose call the server is serving (the
 * calling user).
 */
public interface AuthenticationService {

  /**
   * @return a new one-time token of the calling user's session: whoever holds it (an integrated
   *         application the server calls) may trade it for a session of that user
   * @throws InvalidSessionKeyException if no user's call is being served
   */
  String getOneTimeToken() throws InvalidSessionKeyException;

  /** @return the calling user */
  UserDO getCurrentUserData();
}

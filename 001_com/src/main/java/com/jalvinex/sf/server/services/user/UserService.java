package com.jalvinex.sf.server.services.user;

/**
 * Server-side user service, used without a user session.
 */
public interface UserService {

  /** The user that anonymous sessions act as. */
  UserDO getNobodyUserData();

  void updateLoginTime(String username);

  /**
   * Unlike getNobodyUserData, this lookup can fail, by exception, for the given username.
   */
  UserDO getUserData(String username) throws InvalidUsernameException;
}

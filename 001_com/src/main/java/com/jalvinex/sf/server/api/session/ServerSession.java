package com.jalvinex.sf.server.api.session;

import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.authentication.UserEulaLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginLockedException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Server and user sessions of the application server. A client server signs on with the shared
 * secret, then opens user sessions on behalf of its users.
 */
public interface ServerSession {

  /**
   * The returned key is what the other methods here take as serverKey. The secret is a char[] so
   * the caller can clear it after the call.
   */
  ServerSessionKey createServerSession(char[] sharedSecret) throws ServerLoginException;

  /**
   * Opens a user session. The SOAP login passes false and true for the first and last flags;
   * what they select is not known from the callers.
   *
   * @param ignorePasswordExpiry true to open the session even when the password must be changed
   */
  UserSessionKey createUserSession(ServerSessionKey serverKey, String clientSessionId,
    char[] username, char[] password, String[] clients, boolean firstFlag,
    boolean ignorePasswordExpiry, boolean lastFlag)
    throws UserEulaLoginException, UserLoginLockedException, PasswordExpiredException,
    UserLoginException, InvalidSessionKeyException, ValidCredentialsUnknownUserException,
    ValidCredentialsNoDBException;

  /**
   * Opens a user session with a one-time token in place of a password. The username is a String
   * here, unlike the char[] of createUserSession.
   */
  UserSessionKey createUserSessionWithToken(ServerSessionKey serverKey, String clientSessionId,
    String username, String oneTimeToken, String[] clients)
    throws UserLoginException, InvalidSessionKeyException, InvalidTokenException,
    ValidCredentialsUnknownUserException;

  /**
   * Takes the server key as well as the user key. A refused key raises InvalidSessionKeyException.
   */
  void deleteUserSession(ServerSessionKey serverKey, UserSessionKey userSessionKey)
    throws InvalidSessionKeyException;
}

/*
 * Stands in for the application server's authentication service: the calling user is the user
 * of the session whose call this thread is serving, which the parts that serve a call set
 * (setCaller). The one-time tokens it issues are kept with StandInServer's, so GalroToSoap's
 * token logins find them.
 */
package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.UUID;

public class StandInAuthenticationService implements AuthenticationService {

  private final StandInServer mServer;
  private final ThreadLocal<UserSessionKey> mCaller = new ThreadLocal<UserSessionKey>();

  public StandInAuthenticationService(StandInServer server) {
    mServer = server;
  }

  /**
   * Makes the session's user the calling user of this thread, until it is set again.
   *
   * @param sessionKey the session, or null for none
   * @return the session that was calling before, to set back when the call is served
   */
  public UserSessionKey setCaller(UserSessionKey sessionKey) {
    UserSessionKey previous = mCaller.get();
    mCaller.set(sessionKey);
    return previous;
  }

  public String getOneTimeToken() throws InvalidSessionKeyException {
    synchronized (mServer) {
      UserSessionKey sessionKey = mCaller.get();
      if (sessionKey == null || !mServer.mSessions.containsKey(sessionKey.getGuid())) {
        throw new InvalidSessionKeyException("No user session's call is being served");
      }
      String token = UUID.randomUUID().toString();
      mServer.mTokens.put(token, sessionKey);
      return token;
    }
  }

  public UserDO getCurrentUserData() {
    synchronized (mServer) {
      return StandInServer.copyUser(mServer.caller(mCaller.get()));
    }
  }
}

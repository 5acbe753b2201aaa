package com.galroto.ce.soap60.webservices.cemain;

import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One SOAP session: the id handed to the SOAP client, the server's user session key behind it,
 * the user's data and the objects the services keep for the session. A session ends when it is
 * ended or when it has not been used for WebServiceSessionManager.SESSION_TIMEOUT_PERIOD.
 */
public class WebServiceSession {

  /**
   * Made at construction, so that it can be given to the server before the user session exists.
   * It is not the user session key's GUID: anonymous sessions all share one key.
   */
  private final String mSessionId;

  /**
   * Null until it is set. The session id exists before it.
   */
  private UserSessionKey mSessionKey;

  private UserDO mUserData;

  /**
   * Synchronized because requests of one session may run at the same time. As a HashMap, it
   * accepts a null name or value.
   */
  private final Map<String, Object> mAttributes =
      Collections.synchronizedMap(new HashMap<String, Object>());

  /**
   * Volatile, so a check in another thread sees endSession and the latest access time without
   * locking.
   */
  private volatile boolean mActive = true;

  private volatile long mLastAccessTime = System.currentTimeMillis();

  /**
   * A random UUID gives each session its own id that cannot be guessed from others.
   */
  public WebServiceSession() {
    this(UUID.randomUUID().toString());
  }

  /**
   * @param sessionId the id the client knows the session by
   */
  public WebServiceSession(String sessionId) {
    mSessionId = sessionId;
  }

  public String getSessionId() {
    return mSessionId;
  }

  public UserSessionKey getSessionKey() {
    return mSessionKey;
  }

  public void setSessionKey(UserSessionKey sessionKey) {
    mSessionKey = sessionKey;
  }

  /**
   * @return the user's data, or null while it is not yet known
   */
  public UserDO getUserData() {
    return mUserData;
  }

  public void setUserData(UserDO userData) {
    mUserData = userData;
  }

  public Object getAttribute(String name) {
    return mAttributes.get(name);
  }

  public void setAttribute(String name, Object value) {
    mAttributes.put(name, value);
  }

  /**
   * Records a use of the session; the timeout counts from the last use.
   */
  public void updateLastAccessTime() {
    mLastAccessTime = System.currentTimeMillis();
  }

  /**
   * Ends the session for good: it is no longer valid, and the manager drops it on its next sweep.
   */
  public void endSession() {
    mActive = false;
  }

  public boolean isActive() {
    return mActive;
  }

  /**
   * The test is strictly greater, so a session last used exactly SESSION_TIMEOUT_PERIOD ms ago is
   * still valid. If the clock moves backwards, the difference is negative and the session counts
   * as fresh.
   */
  public boolean isTimedOut() {
    return System.currentTimeMillis() - mLastAccessTime
        > WebServiceSessionManager.SESSION_TIMEOUT_PERIOD;
  }

  /**
   * Valid only while the session has not been ended and was used within the timeout. This check
   * does not end a timed-out session.
   */
  public boolean isSessionValid() {
    return isActive() && !isTimedOut();
  }
}

package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.fault.InvalidSessionFault;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WebServiceSessionManager implements Runnable {

    // Declare class attributes
    // a map the WebService Session IDs to actual WebServiceSession objects.
    private Map mSessions = Collections.synchronizedMap(new HashMap());

    private static WebServiceSessionManager smManager = new WebServiceSessionManager();

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms (four hours). The result fits in an int before it is
     * widened to long.
     */
    public static final long SESSION_TIMEOUT_PERIOD = 4 * 60 * 60 * 1000;

    private ServerSessionKey mServerSessionKey;

    static {
        // The daemon flag keeps the sweep loop from holding the JVM open. This block has to stay
        // after smManager's declaration: static initializers run in text order, and otherwise the
        // thread would get a null Runnable.
        Thread cleanupThread = new Thread(smManager);
        cleanupThread.setDaemon(true);
        cleanupThread.start();
    }

    public static WebServiceSessionManager getInstance() {
        return smManager;
    }

    private WebServiceSessionManager() {
    }

    /**
     * Adds a WebSession object to our internal hash tables indexed by the
     * associated session id. This a way to keep track of all the current
     * session.
     * 
     * @param session
     */
    public void addSession(WebServiceSession session)
        throws InvalidSessionFault {
        // The license is checked before the put, so a session that fails the check is never
        // stored.
        verifyLicense(session.getSessionKey());
        mSessions.put(session.getSessionId(), session);
    }

    private void verifyLicense(UserSessionKey userSessionId)
        throws InvalidSessionFault {
        SfMain sfmain = (SfMain)ClientSideApiStubFactory
            .getClientSideApiStub(SfMain.class);
        if (!sfmain.isLicenseValid(userSessionId)) {
            throw new InvalidSessionFault(userSessionId.getGuid());
        }
    }

    /**
     * Get a session for the passed id. If no session is found for the passed
     * id, this method will throw an InvalidSessionFault.
     * 
     * @param sessionId -
     *            the id of the session to get
     * @return - the WebServiceSession
     * @throws InvalidSessionFault -
     *             if the session is not found
     */
    public WebServiceSession getSession(String sessionId)
        throws InvalidSessionFault {
        return getSession(sessionId, false);
    }

    public WebServiceSession getSession(String sessionId, boolean isLogout)
        throws InvalidSessionFault {

        WebServiceSession session = (WebServiceSession)mSessions
            .get(sessionId);

        // An unknown id is looked up on the server and cached, so sessions created elsewhere are
        // still accepted.
        if (session == null) {

            // create SFSession
            try {

                // Get current user data object
                SfMain sfmain = (SfMain)ClientSideApiStubFactory
                    .getClientSideApiStub(SfMain.class);
                UserSessionKey sessionKey = new UserSessionKey(sessionId);
                UserDO userData = sfmain.getCurrentUserData(sessionKey);
                session = new WebServiceSession(sessionId);
                session.setUserData(userData);
                session.setSessionKey(sessionKey);

                // Add session in internal hash table.
                WebServiceSessionManager sessionManager = getInstance();
                sessionManager.addSession(session);

            }
            catch (Exception e) {
                // Any failure here, including a license fault from addSession, ends in the
                // InvalidSessionFault thrown below.
                session = null;
            }

        }
        else {

            // session was found, so check for license validity
            if (!isLogout) {
                // Logout skips the license check, so a session can still log out when the license
                // is no longer valid.
                verifyLicense(session.getSessionKey());
            }
        }

        if (session != null) {
            // if session info says the session is no longer valid,
            // treat it as if the session was not found
            if (!session.isSessionValid()) {
                session = null;
            }
        }

        if (session == null) {
            throw new InvalidSessionFault(sessionId);
        }

        return session;
    }

    public static UserSessionKey getSessionKey(String sessionId)
        throws InvalidSessionFault {
        WebServiceSession session = getInstance().getSession(sessionId);
        return session.getSessionKey();
    }

    public void run() {
        while (true) {
            Set sessionEntries = mSessions.entrySet();
            // A synchronized map's entry set has to be iterated while holding the map's own lock,
            // or a concurrent put can break the iteration. Holding it here blocks addSession and
            // getSession until the sweep finishes.
            synchronized (mSessions) {
                for (Iterator iter = sessionEntries.iterator(); iter.hasNext();) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    WebServiceSession session = (WebServiceSession) entry
                        .getValue();
                    // The session is removed even if deleting the server-side session failed, so a
                    // failed delete is never retried.
                    if (session.isTimedOut() || !session.isActive()) {
                        ServerSession serverSession = (ServerSession) ClientSideApiStubFactory
                            .getClientSideApiStub(ServerSession.class);
                        try {
                            serverSession.deleteUserSession(
                                getSoapServerKey(), session.getSessionKey());
                        }
                        catch (Exception e) {
                            // ignore, we just want to clean up.
                        }
                        // This removes the entry from mSessions itself, because the entry set is a
                        // live view of the map.
                        iter.remove();
                    }
                }
            }
            try {
                // The sweep runs every 10 minutes (600,000 ms), so a session can outlive its
                // timeout by up to that long.
                Thread.sleep(10 * 60 * 1000);
            }
            catch (InterruptedException ex) {
                // An interrupt ends the cleanup thread for good, because the exception leaves
                // run().
                throw new SfSystemException(ex);
            }
        }
    }

    public ServerSessionKey getSoapServerKey() {
        // The key is created on first use and then kept for the life of the manager.
        if (mServerSessionKey == null) {
            try {
                ServerSession serverSession = (ServerSession) ClientSideApiStubFactory
                    .getClientSideApiStub(ServerSession.class);
                mServerSessionKey = serverSession.createServerSession(
                    SharedSecretUtil.getSharedSecretAsCharArray());
            }
            catch (ServerLoginException e) {
                throw new SfSystemException(e);
            }
        }
        return mServerSessionKey;
    }

}

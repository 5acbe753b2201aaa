package com.jalvinex.sf.httptest;

import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.httptest.sfmain.TestConfiguration;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import net.sourceforge.jwebunit.api.ITestingEngine;
import net.sourceforge.jwebunit.exception.ExpectedJavascriptConfirmException;
import net.sourceforge.jwebunit.javascript.JavascriptConfirm;

/**
 * Helpers of the HTTP tests: their session on the application server, and browser dialogs.
 */
public final class HttpTestUtil {

    private static UserSessionKey smSessionKey;

    private HttpTestUtil() {
    }

    /**
     * Gets the session in which the HTTP tests set up their data through the server's interfaces:
     * that of the site administrator of the test settings, opened on first use.
     *
     * @return the session key
     * @throws SfException if the server refuses the session
     */
    public static synchronized UserSessionKey getSessionKey() throws SfException {
        // Opened once per class loader and shared by all tests. The method is synchronized, so
        // concurrent first calls open only one session.
        if (smSessionKey == null) {
            TestConfiguration configuration = SfMainTestUtil.getConfiguration();
            ServerSession serverSession = (ServerSession) ClientSideApiStubFactory
                    .getClientSideApiStub(ServerSession.class);
            // A user session needs a server session, opened with the shared secret, first.
            ServerSessionKey serverKey = serverSession.createServerSession(
                    SharedSecretUtil.getSharedSecretAsCharArray());
            smSessionKey = serverSession.createUserSession(serverKey, null,
                    configuration.getSiteAdminUsername().toCharArray(),
                    configuration.getSiteAdminPassword().toCharArray(), new String[] { "HTTPTEST" },
                    false, false, true);
        }
        return smSessionKey;
    }

    /**
     * Makes the browser answer the next JavaScript confirm dialog with OK, and expect it to show
     * the given message. Call it before the action that raises the dialog.
     *
     * @param dialog  the browser of the test, from {@link HttpTestCase#getDialog()}
     * @param message the message the dialog must show
     * @throws ExpectedJavascriptConfirmException if a dialog expected before has not shown
     */
    public static void expectConfirmDialog(ITestingEngine dialog, String message)
            throws ExpectedJavascriptConfirmException {
        // Sets exactly one expected confirm dialog, answered with OK (true).
        dialog.setExpectedJavaScriptConfirm(new JavascriptConfirm[] { new JavascriptConfirm(message, true) });
    }
}

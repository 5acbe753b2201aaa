/*
 * Builds the CTF top-include URL for the current integrated app from an IntegratedAppSupport found
 * under "intAppSupport", first on the request, then on the session.
 */
package com.galroto.ce.soap60.integratedapps.taglib;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;

import javax.servlet.http.HttpServletRequest;

public class RenderButtonBar {
    /**
     * Retrieve the top screen url
     *
     * @param request HttpServletRequest
     * @return the header url or null if unavailable
     */
    public static String getHeaderUrl(HttpServletRequest request) {
        String headerUrl = null;
        IntegratedAppSupport intApp = null;

        // The request attribute wins over the session one; getSession() creates a session if none
        // exists yet.
        if (request.getAttribute("intAppSupport") != null) {
            intApp = (IntegratedAppSupport) request.getAttribute("intAppSupport");
        }
        else if (request.getSession().getAttribute("intAppSupport") != null) {
            intApp = (IntegratedAppSupport) request.getSession().getAttribute("intAppSupport");
        }

        if (intApp != null) {
            // No slash is inserted after the CTF base URL, so it must end with one; any null field
            // appears as the text "null".
            headerUrl = intApp.getCtfBaseUrl() + "sf/sfmain/do/topInclude/"
                        + intApp.getProjectPath() + ";jsessionid=" + intApp.getWebSessionId()
                        + "?linkId=" + intApp.getIntegratedAppId();
        }

        return headerUrl;
    }
}

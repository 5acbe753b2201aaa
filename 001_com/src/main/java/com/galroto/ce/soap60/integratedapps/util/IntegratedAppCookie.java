package com.galroto.ce.soap60.integratedapps.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps an integrated application user's sign-on through the CTF server in a browser cookie: the
 * SOAP and web session ids and the link, project and application URL they were given for. The
 * project pages of the application have one cookie per link id; its admin pages, which are reached
 * without a link id, share one cookie that carries the link id inside.
 */
public class IntegratedAppCookie {
    private static final String COOKIE_PREFIX = "IntegratedApp_";
    private static final String ADMIN_COOKIE = "IntegratedAppAdmin";

    private IntegratedAppCookie() {
    }

    /**
     * Writes the sign-on into the cookie of the link (or the admin cookie)
     *
     * @param linkId     String the link id (prplNNNN) of the project's integrated application
     * @param authParams AuthParams
     * @param response   HttpServletResponse
     * @param isAdmin    boolean true for the cookie of the admin pages
     */
    public static void setAuthParams(final String linkId, final AuthParams authParams,
                                     final HttpServletResponse response, final boolean isAdmin) {
        // The value leaves out every unset field and URL-encodes the rest, so a value holding ';'
        // or ',' cannot break the Set-Cookie header.
        Cookie cookie = new Cookie(getCookieName(linkId, isAdmin), authParams.toCookieValue());
        // Path "/" sends the cookie with every request to the host, so project pages and admin
        // pages at any path read the same cookie.
        cookie.setPath("/");
        response.addCookie(cookie);
    }

    /**
     * Reads the sign-on from the cookie of the link (or the admin cookie)
     *
     * @param linkId  String the link id (prplNNNN); not used for the admin cookie
     * @param request HttpServletRequest
     * @param isAdmin boolean true for the cookie of the admin pages
     * @return AuthParams, or null if the request has no such cookie
     */
    public static AuthParams getAuthParams(final String linkId, final HttpServletRequest request,
                                           final boolean isAdmin) {
        Cookie[] cookies = request.getCookies();
        String name = getCookieName(linkId, isAdmin);
        // getCookies gives null when the request carries no cookies; the check in the loop
        // condition covers that. If two cookies share the name, the first one is used.
        for (int i = 0; (cookies != null) && (i < cookies.length); i++) {
            if (name.equals(cookies[i].getName())) {
                return AuthParams.fromCookieValue(cookies[i].getValue());
            }
        }
        return null;
    }

    private static String getCookieName(final String linkId, final boolean isAdmin) {
        // The admin cookie ignores linkId, so linkId may be null there. Example of a link cookie:
        // "IntegratedApp_prpl1234".
        return isAdmin ? ADMIN_COOKIE : COOKIE_PREFIX + linkId;
    }

    /**
     * The sign-on kept in the cookie. Unset values stay null.
     */
    public static class AuthParams {
        private static final String LOGGED_IN = "loggedIn";
        private static final String SOAP_SESSION_ID = "soapSessionId";
        private static final String WEB_SESSION_ID = "webSessionId";
        private static final String INTEGRATED_APP_ID = "integratedAppId";
        private static final String PROJECT_ID = "projectId";
        private static final String INTEGRATED_APP_URL = "integratedAppURL";
        private static final String PROJECT_PATH = "projectPath";

        /**
         * LinkedHashMap keeps the order in which fields were first set, so the cookie lists them
         * in that order. Setting a field again keeps its place.
         */
        private final Map<String, String> mValues = new LinkedHashMap<String, String>();

        /**
         * Returns the stored string, not a boolean; null when it was never set.
         */
        public String isLoggedIn() {
            return mValues.get(LOGGED_IN);
        }

        public void setLoggedIn(final String loggedIn) {
            mValues.put(LOGGED_IN, loggedIn);
        }

        public String getSoapSessionId() {
            return mValues.get(SOAP_SESSION_ID);
        }

        public void setSoapSessionId(final String soapSessionId) {
            mValues.put(SOAP_SESSION_ID, soapSessionId);
        }

        public String getWebSessionId() {
            return mValues.get(WEB_SESSION_ID);
        }

        public void setWebSessionId(final String webSessionId) {
            mValues.put(WEB_SESSION_ID, webSessionId);
        }

        public String getIntegratedAppid() {
            return mValues.get(INTEGRATED_APP_ID);
        }

        public void setIntegratedAppid(final String integratedAppId) {
            mValues.put(INTEGRATED_APP_ID, integratedAppId);
        }

        public String getProjectId() {
            return mValues.get(PROJECT_ID);
        }

        public void setProjectId(final String projectId) {
            mValues.put(PROJECT_ID, projectId);
        }

        public String getIntegratedAppURL() {
            return mValues.get(INTEGRATED_APP_URL);
        }

        public void setIntegratedAppURL(final String integratedAppURL) {
            mValues.put(INTEGRATED_APP_URL, integratedAppURL);
        }

        public String getProjectPath() {
            return mValues.get(PROJECT_PATH);
        }

        public void setProjectPath(final String projectPath) {
            mValues.put(PROJECT_PATH, projectPath);
        }

        /**
         * @return the set values as name=value pairs joined by '&', the values URL-encoded, so
         *         the cookie value holds no separator of the cookie header
         */
        private String toCookieValue() {
            StringBuilder value = new StringBuilder();
            for (Map.Entry<String, String> entry : mValues.entrySet()) {
                if (entry.getValue() != null) {
                    // Keys go out unencoded because they are the constants above. Example:
                    // soapSessionId "a b&c" and projectId "p1" give
                    // "soapSessionId=a+b%26c&projectId=p1".
                    value.append(value.length() > 0 ? "&" : "").append(entry.getKey()).append('=')
                                .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
                }
            }
            return value.toString();
        }

        private static AuthParams fromCookieValue(final String cookieValue) {
            AuthParams authParams = new AuthParams();
            // Encoded values hold no raw '&', so each piece is one pair. An empty cookie value
            // gives one empty piece, which yields an AuthParams with every field null.
            String[] pairs = cookieValue.split("&");
            for (int i = 0; i < pairs.length; i++) {
                int equals = pairs[i].indexOf('=');
                // Pieces with no '=' or an empty name are dropped. Unknown names are kept but no
                // getter reads them. When a name repeats, the later pair wins. A malformed
                // %-escape makes URLDecoder throw IllegalArgumentException.
                if (equals > 0) {
                    authParams.mValues.put(pairs[i].substring(0, equals),
                                           URLDecoder.decode(pairs[i].substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
            return authParams;
        }
    }
}

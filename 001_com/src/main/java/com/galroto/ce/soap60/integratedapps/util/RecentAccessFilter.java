package com.galroto.ce.soap60.integratedapps.util;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A filter that checks for a recently edited artifact from the integrated app.
 * If one is found, it stores the information in the RecentAccessManager, under
 * the user's id.
 */
public class RecentAccessFilter implements Filter {

    /**
     * Kept only between init and destroy; nothing else in this filter reads it.
     */
    private FilterConfig config = null;

    private static final String EDIT = "Edit";
    
    private String ctfBaseUrl = null;

    /**
     * Releases the filter configuration.
     */
    public void destroy() {
        config = null;
    }

    /**
     * Check for a session attribute, and if it is found, take the contents of
     * that attribute and store it into the RecentAccessManager.
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        // We come after the target has processed the response.
        chain.doFilter(request, response);

        HttpServletRequest req = (HttpServletRequest) request;

        // Read after the chain so the target has had the chance to set it; if a session holds an
        // edit list but this attribute is absent, the call on ias below fails with a
        // NullPointerException.
        IntegratedAppSupport ias = (IntegratedAppSupport) req
                .getAttribute("intAppSupport");

        // If there is no session, just exit
        HttpSession session = req.getSession(false);
        if (session != null) {
            // If a recently accessed artifact was discovered, process it.
            Object recentEdits = session.getAttribute(EDIT);
            if (null != recentEdits) {
                // The attribute is expected to hold an ArrayList of strings; any other type fails
                // with a ClassCastException after the response has already been produced.
                ArrayList recentEditList = (ArrayList) recentEdits;

                // queue the access array up in the RecentAccessManager.
                RecentAccessManager.getInstance(ctfBaseUrl).enqueue(
                        ias.getUserId(),
                        (String[]) recentEditList.toArray(new String[recentEditList
                                .size()]));

                // set the Edit session object to null so we don't process
                // this code later.
                session.setAttribute(EDIT, null);
            }
        }
    }

    /**
     * Keeps hold of the filter configuration and reads the CTF base URL.
     * 
     * @param config
     *            The filter configuration
     */
    public void init(FilterConfig config) throws ServletException {
        this.config = config;
        // Null when the init parameter is not configured, and passed as is to
        // RecentAccessManager.getInstance.
        ctfBaseUrl = config.getInitParameter("ctfbaseurl");
    }

}

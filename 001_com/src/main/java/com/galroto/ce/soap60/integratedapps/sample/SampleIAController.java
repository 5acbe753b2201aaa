package com.galroto.ce.soap60.integratedapps.sample;

import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sample controller illustrating the pattern of conducting Integrated Application initialization.
 * <p/>
 * Example usage:
 * <p/>
 * <pre>
 * IntegratedAppSupport intApp = new IntegratedAppSupport(<CTF Base URL>, <IA Base URL>, <IA Application name>);
 * ...
 * intApp.processRequest(request, response);
 * </pre>
 */
public class SampleIAController extends HttpServlet {

    /**
     * Controller for basic pass-through access to the sample Integrated App
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     */
    public void service(ServletRequest request, ServletResponse response) {
        // Every HTTP method is handled as GET; the casts assume the container passes HTTP request
        // and response objects.
        doGet((HttpServletRequest) request, (HttpServletResponse) response);
    }

    /**
     * Controller for basic pass-through access to the sample Integrated App
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        // A new helper is built for each request, so this servlet keeps no session state between
        // requests.
        IntegratedAppSupport intApp =
                new IntegratedAppSupport("<base url of CTF server>", "<base url of the integrated app>",
                                         "<integrated application name>");
        // only forward when the request was processed without a remote error
        boolean preprocessPassedCheck = true;
        try {
            intApp.processRequest(request, response);
        }
        catch (RemoteException e) {
            // A remote fault ends the request with a redirect to CTF. The forward below is skipped
            // because the response has already been redirected.
            preprocessPassedCheck = false;
            try {
                // redirect to the CTF server
                response.sendRedirect(intApp.getCtfBaseUrl() + "/");
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        if (preprocessPassedCheck) {
            // send the response to the GoUrl or display page
            forwardResponse(request, response, intApp);
        }

    }

    /**
     * Forward response to appropriate handler
     *
     * @param request   HttpServletRequest
     * @param response  HttpServletResponse
     * @param intApp    IntegratedAppSupport
     */
    private void forwardResponse(final HttpServletRequest request, final HttpServletResponse response,
                                 final IntegratedAppSupport intApp) {
        // Forward all requests to sample JSP for instructional purposes.  This can be expanded for actual use
        try {
            // A GoUrl request is one that carried an "id" parameter naming a specific object.
            if (intApp.isGoUrl()) {
                getServletConfig().getServletContext().getRequestDispatcher("/gourl.jsp").forward(request, response);
            }
            else {
                getServletConfig().getServletContext().getRequestDispatcher("/display.jsp").forward(request, response);
            }
        }
        catch (ServletException e) {
            // A failed forward is logged and answered with status 500 only; no error page is
            // written.
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        catch (IOException e) {
            e.printStackTrace();
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
}

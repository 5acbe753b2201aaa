/*
 * Stands in for the platform's web pages (under /sf/, where the HTTP tests of
 * com.jalvinex.sf.httptest look for them): it serves the platform's login page for every page,
 * and logs in through the server stand-in as the SOAP login does: a user session is opened with
 * the user's name and password, and then the server's licence answer decides. No licence is
 * installed, so a good login ends in the licence refusal. The pages behind the login are not part
 * of this program.
 */
package com.jalvinex.sf.server.standin.web;

import com.jalvinex.sf.common.SfException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The platform's login page. GET of any page shows it (the logout page first ends the browser's
 * session); its form posts to sfmain/do/login, whose answer is the login page again with the
 * reason the login was refused in the element "loginError".
 */
public class LoginPageServlet extends HttpServlet {

  private static final Logger smLogger = Logger.getLogger(LoginPageServlet.class);

  private static final String LOGIN_PAGE = "/sfmain/do/login";
  private static final String LOGOUT_PAGE = "/sfmain/do/logout";

  private ServerSessionKey mServerKey;

  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException {
    if (LOGOUT_PAGE.equals(request.getPathInfo())) {
      HttpSession session = request.getSession(false);
      if (session != null) {
        session.invalidate();
      }
    }
    showLoginPage(request, response, null);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    if (!LOGIN_PAGE.equals(request.getPathInfo())) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    String username = request.getParameter("username");
    String password = request.getParameter("password");
    String refusal;
    try {
      refusal = login(request.getSession().getId(), username == null ? "" : username,
        password == null ? "" : password);
    }
    catch (SfException e) {
      throw new ServletException(e);
    }
    smLogger.info("Login of " + username + " refused: " + refusal);
    showLoginPage(request, response, refusal);
  }

  /**
   * Opens the user's session on the server, and asks the server whether the site's licence
   * admits it.
   *
   * @return why the login is refused
   */
  private synchronized String login(String clientSessionId, String username, String password)
    throws SfException {
    ServerSession serverSession =
      (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
    if (mServerKey == null) {
      mServerKey = serverSession.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray());
    }
    UserSessionKey sessionKey;
    try {
      sessionKey = serverSession.createUserSession(mServerKey, clientSessionId,
        username.toCharArray(), password.toCharArray(), new String[] { "WEB" }, false, false, true);
    }
    catch (PasswordExpiredException e) {
      return "Please change your password. Your password was set by an admin and it needs to be "
        + "changed before you can access the site.";
    }
    catch (UserLoginException e) {
      return "Error logging in. Please verify the username and password.";
    }
    SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    boolean licensed = sfMain.isLicenseValid(sessionKey);
    serverSession.deleteUserSession(mServerKey, sessionKey);
    return licensed ? "The pages behind the login are not part of this program."
      : "The site has no valid licence: " + username + " cannot log in.";
  }

  private void showLoginPage(HttpServletRequest request, HttpServletResponse response,
    String refusal) throws IOException {
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><head><title>Log In</title></head><body>");
    out.println("<h1>Log In</h1>");
    if (refusal != null) {
      out.println("<div id=\"loginError\">" + StringEscapeUtils.escapeHtml(refusal) + "</div>");
    }
    out.println("<form name=\"login\" method=\"post\" action=\""
      + request.getContextPath() + request.getServletPath() + LOGIN_PAGE + "\">");
    out.println("<p>Username <input type=\"text\" name=\"username\"/></p>");
    out.println("<p>Password <input type=\"password\" name=\"password\"/></p>");
    out.println("<p><input type=\"submit\" value=\"Log In\"/></p>");
    out.println("</form></body></html>");
  }
}

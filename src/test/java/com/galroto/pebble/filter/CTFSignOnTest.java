/*
 * Exercises the blog's sign-on through the platform on the running web app, and the recent-access
 * record kept in the browser session. Tests share static state through CTFSessionHolder: two of
 * them install an IntegratedAppSupport there, and the @After hook clears it afterwards. The base
 * URL is fetched once for all tests. It serves both to build the expected redirects and to point
 * each support object at the platform.
 */
package com.galroto.pebble.filter;

import static com.galroto.ce.soap60.RunningWebApp.redirect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.ce.soap60.ServletProxies;
import com.galroto.ce.soap60.integratedapps.util.IntegratedAppSupport;
import com.galroto.pebble.realm.CTFSecurityRealm;
import com.galroto.pebble.util.CTFSessionHolder;
import com.galroto.pebble.util.PebbleUtil;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.sourceforge.pebble.domain.BlogEntry;
import net.sourceforge.pebble.security.SecurityRealmException;

import org.acegisecurity.AuthenticationServiceException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The blog sign-on through the platform (the Acegi chain with CTFAuthenticationFilter on the
 * running web application, the realm) and the recent-access record: the platform refuses every
 * session, so the sign-on ends in its failure path.
 */
public class CTFSignOnTest {
  /**
   * Paths are appended to this URL directly, as in smBase + "sf/".
   */
  private static String smBase;

  @BeforeClass
  public static void startWebApp() throws Exception {
    smBase = RunningWebApp.baseUrl();
  }

  @After
  public void clearHolder() {
    // The holder is static, so a support set by one test would otherwise still be there for the
    // next test.
    CTFSessionHolder.setIntegratedAppSupport(null);
  }

  @Test
  public void blogPagesSendTheBrowserBackToThePlatform() throws Exception {
    String login = "index.jsp?sfLoginToken=" + IntegratedAppFixture.adminToken() + "&sfProj=projects.p1";
    // A blog page with a login token and a project redirects to the platform's pluggable-component
    // viewer with the same query. Without them, the browser is sent to the platform root.
    assertEquals(smBase + "sf/pluggable/do/viewPluggableComponent/" + login, redirect("pebble/" + login));
    assertEquals(smBase + "sf/", redirect("pebble/index.jsp"));
  }

  @Test
  public void withoutPlatformSessionNeitherUserNorRolesAreFound() throws Exception {
    CTFSessionHolder.setIntegratedAppSupport(new IntegratedAppSupport(smBase, smBase + "pebble/", "Pebble"));
    try {
      // The request is null; the filter consults the platform through the holder's support, and
      // the platform's refusal arrives as an AuthenticationServiceException whose cause is a
      // RemoteException.
      new CTFAuthenticationFilter().attemptAuthentication(null);
      fail("authenticated without a session");
    } catch (AuthenticationServiceException e) {
      assertTrue(e.getCause() instanceof java.rmi.RemoteException);
    }
    try {
      // The realm hits the same remote failure and wraps it in a SecurityRealmException instead.
      new CTFSecurityRealm().getUser("admin");
      fail("user found without a session");
    } catch (SecurityRealmException e) {
      assertTrue(e.getCause() instanceof java.rmi.RemoteException);
    }
  }

  @Test
  public void recentAccessIsRecordedInTheBrowserSession() throws Exception {
    IntegratedAppSupport support = new IntegratedAppSupport(smBase, smBase + "pebble/", "Pebble");
    support.setIntegratedAppId("plug1001");
    CTFSessionHolder.setIntegratedAppSupport(support);
    Map<String, Object> attributes = new HashMap<String, Object>();
    HttpServletRequest request = request(attributes);
    BlogEntry entry = new BlogEntry(new java.text.SimpleDateFormat("yyyyMMdd").parse("20210305"), "Notes");

    // One view and two edits of the same entry. The "View" attribute ends up holding a single key,
    // while "Edit" holds a list with one entry per call, duplicates included.
    PebbleUtil.getInstance().updateRecentAccess(request, entry, PebbleUtil.VIEW);
    PebbleUtil.getInstance().updateRecentAccess(request, entry, PebbleUtil.EDIT);
    PebbleUtil.getInstance().updateRecentAccess(request, entry, PebbleUtil.EDIT);

    // Request and session share one map, so the support that updateRecentAccess stores under
    // "intAppSupport" shows up here.
    assertSame(support, attributes.get("intAppSupport"));
    assertEquals("glpl_plug1001_null_20210305_Notes", attributes.get("View"));
    assertEquals(Arrays.asList("glpl_plug1001_null_20210305_Notes", "glpl_plug1001_null_20210305_Notes"),
        attributes.get("Edit"));
  }

  /** A request whose attributes and session attributes are both kept in the given map. */
  private static HttpServletRequest request(Map<String, Object> attributes) {
    // Both proxies read and write the same map, so the test can inspect one map whichever object
    // the code uses. The request's handler returns the session for getSession and null otherwise.
    final HttpSession session = ServletProxies.withAttributes(HttpSession.class, attributes);
    return ServletProxies.withAttributes(HttpServletRequest.class, attributes,
        (proxy, method, args) -> "getSession".equals(method.getName()) ? session : null);
  }
}

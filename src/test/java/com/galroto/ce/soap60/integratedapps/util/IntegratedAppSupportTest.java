/*
 * Tests the IA toolkit's request handling, recent-access filter and header URL against the
 * platform on the running web application, which refuses every session. Each request is a proxy
 * built from a page string: its query becomes the parameters, and it shares the test's
 * request-attribute and session maps. Each response is a proxy that appends every redirect target
 * and added cookie to mSent, so the assertions compare that one ordered list. JUnit makes a fresh
 * instance for each test method, so the lists and maps start empty each time, while smBase is set
 * once for the class.
 */
package com.galroto.ce.soap60.integratedapps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.ce.soap60.ServletProxies;
import com.galroto.ce.soap60.integratedapps.taglib.RenderButtonBar;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IA toolkit against the platform on the running web application: the platform refuses
 * every session (no licence), so sign-ons end in the redirect to the platform.
 */
public class IntegratedAppSupportTest {
  /**
   * Every URL in these tests is this base followed directly by a relative page such as
   * "sample/index".
   */
  private static String smBase;

  /** Redirects and cookies a response was given, in order. */
  private final List<Object> mSent = new ArrayList<Object>();
  /**
   * These request attributes are shared by every request built in one test; the filter chain's
   * setAttribute calls land here.
   */
  private final Map<String, Object> mAttributes = new HashMap<String, Object>();
  /**
   * The session's attributes are shared by every request in one test, so values one step stores
   * can be read by a later request. RenderButtonBar reads this map through the session proxy.
   */
  private final Map<String, Object> mSession = new HashMap<String, Object>();

  @BeforeClass
  public static void startWebApp() throws Exception {
    // It runs once before any test, so support() and request() can rely on smBase.
    smBase = RunningWebApp.baseUrl();
  }

  private static IntegratedAppSupport support() {
    // The platform base is smBase and the IA lives at smBase + "sample/". A new instance is made
    // on each call, so setters used in one test never reach another.
    return new IntegratedAppSupport(smBase, smBase + "sample/", "Sample");
  }

  @Test
  public void signOnWithATokenEndsInTheRedirectToThePlatform() throws Exception {
    // The token, the project and the IA id all travel in the query; the expected redirect is this
    // same page under the platform's viewPluggableComponent path.
    String page = "prpl1001/index?sfLoginToken=" + IntegratedAppFixture.adminToken() + "&sfProj=p1&sfId=prpl1001";

    process(support(), "sample/" + page);

    // Only the redirect is recorded: no cookie is added before the session is refused.
    assertEquals(Arrays.asList(smBase + "sf/pluggable/do/viewPluggableComponent/" + page), mSent);
  }

  @Test
  public void withoutCookieTheRequestGoesToThePlatformsPageForTheIA() throws Exception {
    // The three calls cover the IA id in the path, the id as a linkid parameter, and no id. With
    // no id the redirect falls back to the platform root smBase + "sf/".
    process(support(), "sample/prpl1001/index");
    process(support(), "sample/index?linkid=prpl1001");
    process(support(), "sample/index");

    assertEquals(Arrays.asList(smBase + "sf/pluggable/do/viewPluggableComponent/prpl1001/index",
        smBase + "sf/pluggable/do/viewPluggableComponent/index?linkid=prpl1001", smBase + "sf/"), mSent);
  }

  @Test
  public void aSignedOnCookieIsCheckedWithThePlatform() throws Exception {
    // It builds a signed-on cookie by letting IntegratedAppCookie write it to a recording
    // response.
    IntegratedAppCookie.AuthParams params = new IntegratedAppCookie.AuthParams();
    params.setLoggedIn("true");
    params.setSoapSessionId("soap-1");
    params.setWebSessionId("web-1");
    params.setIntegratedAppURL(smBase + "sample/");
    params.setProjectPath("projects.p1");
    IntegratedAppCookie.setAuthParams("prpl1001", params, response(), false);
    // The cookie is taken back out of mSent so that the later assertion sees only the redirect.
    Cookie cookie = (Cookie) mSent.remove(0);

    process(support(), "sample/prpl1001/index", cookie);

    // The platform cannot confirm session soap-1, so the redirect to the IA page carries
    // dapCheckedPassed=false.
    assertEquals(Arrays.asList(smBase + "sf/pluggable/do/viewPluggableComponent/prpl1001/index?dapCheckedPassed=false"),
        mSent);
  }

  @Test
  public void recentAccessIsKeptInTheSessionAndEditsAreDeliveredToThePlatform() throws Exception {
    final IntegratedAppSupport support = support();
    support.setIntegratedAppId("prpl1001");
    support.setIntegratedAppPrefix("SMP");
    RecentAccessFilter filter = new RecentAccessFilter();
    // The config proxy answers the parameter "ctfbaseurl" with smBase and every other name with
    // null; the filter reads the platform address from it.
    filter.init((FilterConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {FilterConfig.class},
        (proxy, method, args) -> "ctfbaseurl".equals(args[0]) ? smBase : null));
    HttpServletRequest request = request("sample/prpl1001/entry");

    try {
      // The chain records a read and a write, then leaves the support object as a request
      // attribute. After the chain returns, the filter calls the platform, and that call fails.
      filter.doFilter(request, response(), (req, res) -> {
        support.updateRecentRead(request, "obj7", "It's read");
        support.updateRecentWrite(request, "obj7", "My_post");
        request.setAttribute("intAppSupport", support);
      });
      fail("the platform gave a user without a session");
    } catch (AxisFault refused) {
      assertEquals("InvalidSessionFault", refused.getFaultCode().getLocalPart());
    }
    // The title shows how keys are built: "It's read" becomes "It s read", and "My_post" becomes
    // "My post". Each entry is "glpl_", the IA id, the prefix and the object id joined by
    // underscores, with the cleaned title last.
    assertEquals("glpl_prpl1001_SMP_obj7_It s read", mSession.get("View"));
    // The last view is stored as one string, while edits are stored as a list.
    List<?> edits = (List<?>) mSession.get("Edit");
    assertEquals(Arrays.asList("glpl_prpl1001_SMP_obj7_My post"), edits);

    String userId = IntegratedAppFixture.adminId();
    // The edits are queued directly for the admin user. They reach the platform in the background,
    // so the loop below polls for them.
    RecentAccessManager.getInstance(smBase).enqueue(userId, edits.toArray(new String[0]));
    Object server = ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    // It polls up to 100 times, 100 ms apart, which gives about ten seconds before it fails.
    for (int i = 0; i < 100; i++) {
      // The map is read while holding the SfMain stub's monitor, so the read does not interleave
      // with code that synchronizes on that same stub.
      synchronized (server) {
        List<String[]> recent = recentAccess().get(userId);
        // At the platform the key and the title are split: the first element is the key without
        // its title, and the second is "My post".
        if (recent != null && "glpl_prpl1001_SMP_obj7".equals(recent.get(0)[0])) {
          assertEquals("My post", recent.get(0)[1]);
          return;
        }
      }
      Thread.sleep(100);
    }
    fail("the edit did not reach the platform");
  }

  @Test
  public void theHeaderUrlIsThePlatformsTopFrameForTheIAPage() throws Exception {
    // With no intAppSupport in the session there is no header URL.
    assertNull(RenderButtonBar.getHeaderUrl(request("sample/index")));

    IntegratedAppSupport support = support();
    support.setProjectPath("p1");
    support.setWebSessionId("web-1");
    support.setIntegratedAppId("prpl1001");
    mSession.put("intAppSupport", support);

    // The project path "p1" becomes "projects.p1", the web session is added as ;jsessionid=web-1,
    // and the IA id becomes the linkId parameter.
    assertEquals(smBase + "sf/sfmain/do/topInclude/projects.p1;jsessionid=web-1?linkId=prpl1001",
        RenderButtonBar.getHeaderUrl(request("sample/index")));
  }

  /** processRequest on a request to the page, which then fails for want of a platform session. */
  private void process(IntegratedAppSupport support, String page, Cookie... cookies) throws Exception {
    // The redirect is recorded before the platform refuses the session, so callers check mSent
    // after this returns.
    try {
      support.processRequest(request(page, cookies), response());
      fail("processed without a platform session");
    } catch (RemoteException e) {
      // Any RemoteException other than an AxisFault fails the test with a ClassCastException.
      assertEquals("InvalidSessionFault", ((AxisFault) e).getFaultCode().getLocalPart());
    }
  }

  /** The users' recently used IA objects as the platform stand-in keeps them (id and title). */
  @SuppressWarnings("unchecked")
  private static Map<String, List<String[]>> recentAccess() throws Exception {
    Object pluggable = ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    Field field = pluggable.getClass().getDeclaredField("mRecentAccess");
    field.setAccessible(true);
    return (Map<String, List<String[]>>) field.get(pluggable);
  }

  /** A request to smBase + page, served by the servlet at /sample. */
  private HttpServletRequest request(String page, Cookie... cookies) throws Exception {
    URL url = new URL(smBase + page);
    Map<String, String[]> parameters = new HashMap<String, String[]>();
    // A URL without a query gives no parameters. Each pair must contain "=", and because the split
    // limit is 2, an "=" inside a value is kept. A repeated name keeps only its last value.
    for (String pair : url.getQuery() == null ? new String[0] : url.getQuery().split("&")) {
      String[] nameValue = pair.split("=", 2);
      parameters.put(nameValue[0], new String[] {URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8)});
    }
    // The session proxy wraps mSession, so every request in a test sees the same session.
    HttpSession session = ServletProxies.withAttributes(HttpSession.class, mSession);
    return ServletProxies.withAttributes(HttpServletRequest.class, mAttributes, (proxy, method, args) -> {
      switch (method.getName()) {
        case "getParameterMap": return parameters;
        case "getParameter": return parameters.containsKey(args[0]) ? parameters.get(args[0])[0] : null;
        case "getServletPath": return "/sample";
        // With a root base path, smBase + "sample/prpl1001/index" gives the path info
        // "/prpl1001/index".
        case "getPathInfo": return url.getPath().substring("/sample".length());
        // The URL is rebuilt from smBase plus the path without its leading slash, and without the
        // query.
        case "getRequestURL": return new StringBuffer(smBase + url.getPath().substring(1));
        case "getQueryString": return url.getQuery();
        // With no cookies it returns null, as the servlet API does, rather than an empty array.
        case "getCookies": return cookies.length == 0 ? null : cookies;
        case "getSession": return session;
        default: return null;
      }
    });
  }

  private HttpServletResponse response() {
    return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
          if ("sendRedirect".equals(method.getName()) || "addCookie".equals(method.getName())) {
            mSent.add(args[0]);
          }
          // encodeRedirectURL returns its argument unchanged, so the expected redirects carry no
          // session id.
          return "encodeRedirectURL".equals(method.getName()) ? args[0] : null;
        });
  }
}

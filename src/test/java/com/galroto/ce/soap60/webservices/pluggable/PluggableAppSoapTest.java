/*
 * Checks the pluggable app service against the running application. Its WSDL must name
 * updateRecentAccess, which is called with a user id rather than a session.
 * getIntegratedAppPrefixes must refuse an unknown session.
 */
package com.galroto.ce.soap60.webservices.pluggable;

import static com.galroto.ce.soap60.RunningWebApp.fault;
import static com.galroto.ce.soap60.RunningWebApp.invoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import org.junit.Test;

public class PluggableAppSoapTest {
  private static final String SERVICE = "ce-soap60/services/PluggableAppSoap";

  @Test
  public void theServiceDescribesItself() throws Exception {
    String wsdl = RunningWebApp.wsdl(SERVICE);
    assertTrue(wsdl, wsdl.contains("name=\"updateRecentAccess\""));
  }

  @Test
  public void recentAccessIsRecordedWithoutASessionForAWellFormedObjectIdOnly() throws Exception {
    // The fixture's admin id goes in where other operations take a session id.
    String userId = IntegratedAppFixture.adminId();

    // The two object ids differ only in their last part. The one ending in a single word returns
    // no value. The one whose last part holds an extra underscore-separated piece is refused with
    // IllegalArgumentFault.
    assertNull(invoke(SERVICE, "updateRecentAccess", userId, "glpl_prpl1001_BLOG_20240101_Title"));
    assertEquals("IllegalArgumentFault", fault(SERVICE, "updateRecentAccess", userId,
        "glpl_prpl1001_BLOG_20240101_My_post").getFaultCode().getLocalPart());
    assertEquals("InvalidSessionFault",
        fault(SERVICE, "getIntegratedAppPrefixes", "no-such-session").getFaultCode().getLocalPart());
  }
}

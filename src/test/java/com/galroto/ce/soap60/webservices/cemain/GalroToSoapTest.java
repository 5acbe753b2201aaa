/*
 * Calls GalroToSoap over SOAP on the running application through RunningWebApp. invoke returns an
 * operation's result, and fault returns the AxisFault that an operation raises. The platform has
 * no licence, so even correct credentials end in a LoginFault. The tests tell the licence refusal
 * from a credential refusal by the fault string.
 */
package com.galroto.ce.soap60.webservices.cemain;

import static com.galroto.ce.soap60.RunningWebApp.fault;
import static com.galroto.ce.soap60.RunningWebApp.invoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import java.util.Properties;

import org.apache.axis.AxisFault;
import org.junit.Test;

public class GalroToSoapTest {
  /**
   * The service path is relative to the running application's base URL.
   */
  private static final String SERVICE = "ce-soap60/services/GalroToSoap";

  @Test
  public void apiVersionIsServedWithoutASession() throws Exception {
    assertEquals("6.1.0.0", invoke(SERVICE, "getApiVersion"));
  }

  @Test
  public void aGoodLoginIsRefusedByTheLicenceAndAWrongPasswordAsSuch() throws Exception {
    Properties settings = IntegratedAppFixture.standInSettings();
    String admin = settings.getProperty("admin.username");
    AxisFault licence = fault(SERVICE, "login", admin, settings.getProperty("admin.password"));
    AxisFault wrongPassword = fault(SERVICE, "login", admin, "not-the-password");

    assertEquals("LoginFault", licence.getFaultCode().getLocalPart());
    assertEquals("LoginFault", wrongPassword.getFaultCode().getLocalPart());
    assertEquals("Error logging in.  Please verify the username and password.", wrongPassword.getFaultString());
    // The licence refusal must not use the wrong-credentials message; the fault string is printed
    // if the check fails.
    assertFalse(licence.getFaultString(), licence.getFaultString().contains("verify the username and password"));
  }

  @Test
  public void anAnonymousLoginWithTheSecretIsRefusedByTheLicenceAndWithoutItAsSuch() throws Exception {
    // The right shared secret is taken from the platform's configuration, so only the licence
    // refuses this login.
    AxisFault licence = fault(SERVICE, "loginAnonymous", SfConfiguration.getConfiguration().getSoapSharedSecret());
    AxisFault wrongSecret = fault(SERVICE, "loginAnonymous", "not-the-secret");

    assertEquals("LoginFault", licence.getFaultCode().getLocalPart());
    assertEquals("Invalid Login", wrongSecret.getFaultString());
    assertFalse(licence.getFaultString(), licence.getFaultString().equals("Invalid Login"));
  }

  @Test
  public void anUnknownSessionOrTokenIsRefused() throws Exception {
    assertEquals("InvalidSessionFault", fault(SERVICE, "keepAlive", "no-such-session").getFaultCode().getLocalPart());
    assertEquals("InvalidSessionFault", fault(SERVICE, "logoff", "admin", "no-such-session").getFaultCode().getLocalPart());
    // An unknown token gives a SystemFault, not an InvalidSessionFault.
    assertEquals("SystemFault", fault(SERVICE, "getSessionId", "no-such-token").getFaultCode().getLocalPart());
  }
}

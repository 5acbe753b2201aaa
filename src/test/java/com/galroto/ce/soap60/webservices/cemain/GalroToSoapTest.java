package com.galroto.ce.soap60.webservices.cemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class GalroToSoapTest {

  private static Object invoke(String operation, Object... args) throws Exception {
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(RunningWebApp.baseUrl() + "ce-soap60/services/GalroToSoap"));
    call.setOperationName(new QName("GalroToSoap", operation));
    return call.invoke(args);
  }

  private static AxisFault fault(String operation, Object... args) throws Exception {
    try {
      invoke(operation, args);
    } catch (AxisFault fault) {
      return fault;
    }
    fail(operation + " must fail");
    return null;
  }

  @Test
  public void apiVersionIsServedWithoutASession() throws Exception {
    assertEquals("6.1.0.0", invoke("getApiVersion"));
  }

  @Test
  public void aGoodLoginIsRefusedByTheLicenceAndAWrongPasswordAsSuch() throws Exception {
    Properties settings = IntegratedAppFixture.standInSettings();
    String admin = settings.getProperty("admin.username");
    AxisFault licence = fault("login", admin, settings.getProperty("admin.password"));
    AxisFault wrongPassword = fault("login", admin, "not-the-password");

    assertEquals("LoginFault", licence.getFaultCode().getLocalPart());
    assertEquals("LoginFault", wrongPassword.getFaultCode().getLocalPart());
    assertEquals("Error logging in.  Please verify the username and password.", wrongPassword.getFaultString());
    assertFalse(licence.getFaultString(), licence.getFaultString().contains("verify the username and password"));
  }

  @Test
  public void anAnonymousLoginWithTheSecretIsRefusedByTheLicenceAndWithoutItAsSuch() throws Exception {
    Properties settings = new Properties();
    try (InputStream in = getClass().getResourceAsStream("/sf-configuration.properties")) {
      settings.load(in);
    }
    AxisFault licence = fault("loginAnonymous", settings.getProperty("soap.sharedSecret"));
    AxisFault wrongSecret = fault("loginAnonymous", "not-the-secret");

    assertEquals("LoginFault", licence.getFaultCode().getLocalPart());
    assertEquals("Invalid Login", wrongSecret.getFaultString());
    assertFalse(licence.getFaultString(), licence.getFaultString().equals("Invalid Login"));
  }

  @Test
  public void anUnknownSessionOrTokenIsRefused() throws Exception {
    assertEquals("InvalidSessionFault", fault("keepAlive", "no-such-session").getFaultCode().getLocalPart());
    assertEquals("InvalidSessionFault", fault("logoff", "admin", "no-such-session").getFaultCode().getLocalPart());
    assertEquals("SystemFault", fault("getSessionId", "no-such-token").getFaultCode().getLocalPart());
  }
}

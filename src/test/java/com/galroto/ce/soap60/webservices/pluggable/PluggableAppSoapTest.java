package com.galroto.ce.soap60.webservices.pluggable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class PluggableAppSoapTest {

  private static Object invoke(String operation, Object... args) throws Exception {
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(RunningWebApp.baseUrl() + "ce-soap60/services/PluggableAppSoap"));
    call.setOperationName(new QName("PluggableAppSoap", operation));
    return call.invoke(args);
  }

  private static String fault(String operation, Object... args) throws Exception {
    try {
      invoke(operation, args);
    } catch (AxisFault fault) {
      return fault.getFaultCode().getLocalPart();
    }
    fail(operation + " must fail");
    return null;
  }

  @Test
  public void theServiceDescribesItself() throws Exception {
    try (InputStream in = new URL(RunningWebApp.baseUrl() + "ce-soap60/services/PluggableAppSoap?wsdl").openStream()) {
      String wsdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      assertTrue(wsdl, wsdl.contains("name=\"updateRecentAccess\""));
    }
  }

  @Test
  public void recentAccessIsRecordedWithoutASessionForAWellFormedObjectIdOnly() throws Exception {
    String userId = IntegratedAppFixture.adminId();

    assertNull(invoke("updateRecentAccess", userId, "glpl_prpl1001_BLOG_20240101_Title"));
    assertEquals("IllegalArgumentFault", fault("updateRecentAccess", userId, "glpl_prpl1001_BLOG_20240101_My_post"));
    assertEquals("InvalidSessionFault", fault("getIntegratedAppPrefixes", "no-such-session"));
  }
}

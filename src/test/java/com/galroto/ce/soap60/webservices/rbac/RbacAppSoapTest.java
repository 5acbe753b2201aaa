package com.galroto.ce.soap60.webservices.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class RbacAppSoapTest {

  private static String url() throws Exception {
    return RunningWebApp.baseUrl() + "ce-soap60/services/RbacAppSoap";
  }

  private static AxisFault fault(String operation, Object... args) throws Exception {
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(url()));
    call.setOperationName(new QName("RbacAppSoap", operation));
    try {
      call.invoke(args);
    } catch (AxisFault fault) {
      return fault;
    }
    fail(operation + " must fail");
    return null;
  }

  @Test
  public void theServiceDescribesItsOperations() throws Exception {
    String wsdl;
    try (InputStream in = new URL(url() + "?wsdl").openStream()) {
      wsdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    assertTrue(wsdl, wsdl.contains("name=\"createRole\""));
    assertTrue(wsdl, wsdl.contains("name=\"getIntegratedAppPermissionsForProject\""));
    assertTrue(wsdl, wsdl.contains("name=\"RoleSoapDO\""));
  }

  @Test
  public void aCallWithAnUnknownSessionIsRefused() throws Exception {
    assertEquals("InvalidSessionFault",
        fault("getSiteWideRoleList", "no-such-session").getFaultCode().getLocalPart());
    assertEquals("InvalidSessionFault", fault("getIntegratedAppPermissionsForProject",
        "no-such-session", "proj1001", "plug1002").getFaultCode().getLocalPart());
  }
}

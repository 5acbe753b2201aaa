package com.galroto.ce.soap60.webservices.rbac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;

import org.junit.Test;

public class RbacAppSoapTest {
  private static final String SERVICE = "ce-soap60/services/RbacAppSoap";

  @Test
  public void theServiceDescribesItsOperations() throws Exception {
    String wsdl = RunningWebApp.wsdl(SERVICE);
    assertTrue(wsdl, wsdl.contains("name=\"createRole\""));
    assertTrue(wsdl, wsdl.contains("name=\"getIntegratedAppPermissionsForProject\""));
    assertTrue(wsdl, wsdl.contains("name=\"RoleSoapDO\""));
  }

  @Test
  public void aCallWithAnUnknownSessionIsRefused() throws Exception {
    assertEquals("InvalidSessionFault",
        RunningWebApp.fault(SERVICE, "getSiteWideRoleList", "no-such-session").getFaultCode().getLocalPart());
  }
}

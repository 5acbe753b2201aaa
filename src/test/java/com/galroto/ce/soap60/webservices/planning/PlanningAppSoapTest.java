/*
 * Checks the planning service against the running application. Its WSDL must name two of its
 * operations, and getPlanningFolderList, called with an unknown session id, a project id and a
 * flag, must come back as an InvalidSessionFault.
 */
package com.galroto.ce.soap60.webservices.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galroto.ce.soap60.RunningWebApp;

import org.junit.Test;

public class PlanningAppSoapTest {
  private static final String SERVICE = "ce-soap60/services/PlanningAppSoap";

  @Test
  public void theServiceListsItsOperationsAndRefusesAnUnknownSession() throws Exception {
    String wsdl = RunningWebApp.wsdl(SERVICE);
    assertTrue(wsdl, wsdl.contains("getRankedArtifactList") && wsdl.contains("setPlanningStatusValues"));
    assertEquals("InvalidSessionFault", RunningWebApp.fault(SERVICE, "getPlanningFolderList",
        "no-such-session", "proj1001", Boolean.TRUE).getFaultCode().getLocalPart());
  }
}

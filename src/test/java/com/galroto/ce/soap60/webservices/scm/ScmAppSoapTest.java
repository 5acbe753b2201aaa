/*
 * Checks the SCM service against the running application through a SOAP stub built from the
 * IScmAppSoap interface. Its WSDL must list three operations, and an unknown session must be
 * refused with InvalidSessionFault. addExternalSystem with an empty description must fail with a
 * SystemFault about the description.
 */
package com.galroto.ce.soap60.webservices.scm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;

import org.apache.axis.AxisFault;
import org.junit.Test;

public class ScmAppSoapTest {

  /**
   * A new stub for the interface is made on each call, pointed at the services base URL.
   */
  private static IScmAppSoap scm() throws Exception {
    return (IScmAppSoap) ClientSoapStubFactory.getSoapStub(IScmAppSoap.class,
        RunningWebApp.baseUrl() + "ce-soap60/services");
  }

  @Test
  public void theWsdlListsTheOperations() throws Exception {
    String wsdl = RunningWebApp.wsdl("ce-soap60/services/ScmAppSoap");
    assertTrue(wsdl, wsdl.contains("name=\"getCommitList\""));
    assertTrue(wsdl, wsdl.contains("name=\"createRepository\""));
    assertTrue(wsdl, wsdl.contains("name=\"getReplicatedRepositoryList\""));
  }

  @Test
  public void anUnknownSessionIsRefused() throws Exception {
    try {
      scm().getRepositoryList("no-such-session", "proj1001");
      fail("an unknown session must be refused");
    } catch (AxisFault fault) {
      assertEquals("InvalidSessionFault", fault.getFaultCode().getLocalPart());
    }
  }

  @Test
  public void addExternalSystemChecksItsInputBeforeTheSession() throws Exception {
    try {
      // The session is unknown here too, yet the expected fault is about the description, which
      // shows the input check runs before the session check.
      scm().addExternalSystem("no-such-session", "Subversion", "Main SVN", "", null);
      fail("a missing description must be refused");
    } catch (AxisFault fault) {
      assertEquals("SystemFault", fault.getFaultCode().getLocalPart());
      assertEquals("The description must be provided.", fault.getFaultString());
    }
  }
}

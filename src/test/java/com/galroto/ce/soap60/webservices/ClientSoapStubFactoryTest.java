/*
 * Checks how ClientSoapStubFactory picks a stub for a SOAP interface at the running application's
 * services endpoint. An interface with its own stub class gets an instance of that class; one
 * without a stub class is still answered by the service that has the interface's name.
 */
package com.galroto.ce.soap60.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;
import com.galroto.ce.soap60.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap60.webservices.filestorage.ISimpleFileStorageAppSoap;
import com.galroto.ce.soap60.webservices.filestorage.SimpleFileStorageAppSoapStub;

import org.apache.axis.AxisFault;
import org.junit.Test;

public class ClientSoapStubFactoryTest {

  private static String soapUrl() throws Exception {
    return RunningWebApp.baseUrl() + "ce-soap60/services";
  }

  @Test
  public void anInterfaceWithoutStubClassIsServedByItsServiceOfTheSameName() throws Exception {
    IGalroToSoap galroTo = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, soapUrl());

    // The version is served without a session. keepAlive with an unknown id is refused, and the
    // fault string carries that id.
    assertEquals("6.1.0.0", galroTo.getApiVersion());
    try {
      galroTo.keepAlive("abc-123");
      fail("an unknown session must be refused");
    } catch (AxisFault fault) {
      assertEquals("InvalidSessionFault", fault.getFaultCode().getLocalPart());
      assertEquals("abc-123", fault.getFaultString());
    }
  }

  @Test
  public void anInterfaceWithStubClassGetsIt() throws Exception {
    Object stub = ClientSoapStubFactory.getSoapStub(ISimpleFileStorageAppSoap.class, soapUrl());

    // An exact class comparison is used, so a subclass or proxy would fail this test.
    assertEquals(SimpleFileStorageAppSoapStub.class, stub.getClass());
  }
}

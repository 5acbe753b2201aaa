/*
 * Calls the generated Axis client stubs for the two file-storage services over HTTP against the
 * running web application. The WSDL test checks that each service publishes a service element
 * named after it. The call tests send a made-up session id and expect the InvalidSessionFault
 * checked by assertRefused. That fault can only come back once the request has been serialized and
 * has reached the server, so it shows the stub and service agree on the message.
 */
package com.galroto.ce.soap60.webservices.filestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.RunningWebApp;

import java.nio.charset.StandardCharsets;

import javax.activation.DataHandler;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.OctetStream;
import org.apache.axis.attachments.OctetStreamDataSource;
import org.junit.Test;

/**
 * The client stubs against the running web application. No licence is installed, so every
 * session is refused: a call reaches the service and comes back with its InvalidSessionFault.
 */
public class FileStorageStubsTest {

  /**
   * Both stubs are pointed at this services base URL, built on the running application's base URL.
   */
  private static String soapUrl() throws Exception {
    return RunningWebApp.baseUrl() + "ce-soap60/services";
  }

  /**
   * A refusal has InvalidSessionFault as the local part of its fault code and carries the session
   * id, unchanged, as its fault string.
   */
  private static void assertRefused(String sessionId, AxisFault fault) {
    assertEquals("InvalidSessionFault", fault.getFaultCode().getLocalPart());
    assertEquals(sessionId, fault.getFaultString());
  }

  @Test
  public void bothServicesDescribeThemselves() throws Exception {
    for (String service : new String[] {"FileStorageAppSoap", "SimpleFileStorageAppSoap"}) {
      String wsdl = RunningWebApp.wsdl("ce-soap60/services/" + service);
      assertTrue(wsdl, wsdl.contains("<wsdl:service name=\"" + service + "Service\">"));
    }
  }

  @Test
  public void aChunkedUploadSendsTheSessionIdAsGiven() throws Exception {
    try {
      new SimpleFileStorageAppSoapStub(soapUrl()).write("abc-123", "file-1", new byte[] {1, 2});
      fail("an unknown session must be refused");
    } catch (AxisFault fault) {
      assertRefused("abc-123", fault);
    }
  }

  @Test
  public void anAttachmentUploadReachesTheService() throws Exception {
    // The attachment is an octet-stream data source named a.txt holding "hello" encoded as UTF-8.
    DataHandler file = new DataHandler(new OctetStreamDataSource("a.txt",
        new OctetStream("hello".getBytes(StandardCharsets.UTF_8))));
    try {
      new FileStorageAppSoapStub(soapUrl()).uploadFile("abc-123", file);
      fail("an unknown session must be refused");
    } catch (AxisFault fault) {
      assertRefused("abc-123", fault);
    }
  }
}

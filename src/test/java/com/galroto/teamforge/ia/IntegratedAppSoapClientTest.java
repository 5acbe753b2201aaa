/*
 * Tests the JAX-WS client of the integrated application's SOAP endpoint, with the WSDL URL built
 * from the running web application's base URL. One test runs the client's main in a separate JVM
 * and checks what it prints. The other calls getTitle through a port directly.
 */
package com.galroto.teamforge.ia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.galroto.ce.soap60.RunningWebApp;

/**
 * The JAX-WS client of an integrated application's SOAP endpoint, against the endpoint the
 * running web application serves over the Pebble IA.
 */
public class IntegratedAppSoapClientTest {

  private static String wsdlUrl() throws Exception {
    return RunningWebApp.baseUrl() + "ia-soap/IntegratedAppSoap?wsdl";
  }

  @Test
  public void clientMainPrintsEachResultOrFault() throws Exception {
    // The client ends with System.exit, so it runs in its own JVM, as from the command line.
    Process client = new ProcessBuilder(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"),
        IntegratedAppSoap_IntegratedAppSOAP_Client.class.getName(), wsdlUrl())
        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // Standard output is read to its end before waitFor, so a full pipe cannot stall the child
    // process.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = client.getInputStream()) {
      in.transferTo(out);
    }
    // Line endings are normalized so the "\n" in the expected texts matches on any platform.
    String printed = out.toString(StandardCharsets.UTF_8.name()).replace("\r\n", "\n");
    assertEquals(printed, 0, client.waitFor());
    // split with a limit of -1 keeps empty trailing parts, so the number of parts minus one counts
    // the "Invoking " lines: 20 calls.
    assertEquals(20, printed.split("Invoking ", -1).length - 1);
    assertTrue(printed, printed.contains("Invoking scmPreCommit...\n"
        + "scmPreCommit.result=" + SCMPreCommitResponse.class.getName() + "@"));
    // The client's getTitle call ends in an IntegratedAppFault, which the client prints as an
    // expected exception together with its message.
    assertTrue(printed, printed.contains("Invoking getTitle...\n"
        + "Expected exception: IntegratedAppFault has occurred.\n"
        + IntegratedAppFault.class.getName() + ": no GetTitleRequest in the call\n"));
  }

  @Test
  public void requestAndResponseCrossThePort() throws Exception {
    IntegratedAppSoap port = new IntegratedAppService(new URL(wsdlUrl())).getIntegratedAppSOAP();
    GetTitleRequest request = new GetTitleRequest();
    request.setObjectId("20210305");
    assertEquals("Blog Entries for 3/5/2021", port.getTitle("token", request).getTitle());
  }
}

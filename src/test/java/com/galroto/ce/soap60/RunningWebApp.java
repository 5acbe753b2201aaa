package com.galroto.ce.soap60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application once per test run, from its own web.xml and server-config.wsdd,
 * on a free port of this machine. The web.xml settings that point at the web application itself
 * (values starting with http://localhost:8080/, as for mvn jetty:run) are made to point at that port.
 */
public final class RunningWebApp {
  private static final String SETTINGS_BASE_URL = "http://localhost:8080/";
  private static String smBaseUrl;

  private RunningWebApp() {
  }

  /**
   * Returns the base URL of the running web application, ending in "/", starting it if needed.
   *
   * @return the base URL
   * @throws Exception if the server does not start
   */
  public static synchronized String baseUrl() throws Exception {
    // The server is started at most once per JVM. smBaseUrl is set only after start returns, so a
    // failed start is tried again on the next call.
    if (smBaseUrl == null) {
      int port;
      // Port 0 lets the system choose a free port. The probe socket is closed before Jetty binds
      // the same number.
      try (ServerSocket probe = new ServerSocket(0)) {
        port = probe.getLocalPort();
      }
      final String baseUrl = "http://localhost:" + port + "/";
      Server server = new Server();
      ServerConnector connector = new ServerConnector(server);
      connector.setHost("localhost");
      connector.setPort(port);
      server.addConnector(connector);
      final WebAppContext context = new WebAppContext("src/main/webapp", "/");
      // Test classpath classes win over the web application's own, so tests and web app share one
      // copy of each class.
      context.setParentLoaderPriority(true);
      context.addEventListener(new ServletContextListener() {
        public void contextInitialized(ServletContextEvent event) {
          // Iterates over a copy because setInitParameter changes the map being read. Example: a
          // value ending in ce-soap60/x keeps that tail but gets port 54321 instead of 8080.
          for (Map.Entry<String, String> param : new HashMap<String, String>(context.getInitParams()).entrySet()) {
            if (param.getValue().startsWith(SETTINGS_BASE_URL)) {
              context.setInitParameter(param.getKey(),
                  baseUrl + param.getValue().substring(SETTINGS_BASE_URL.length()));
            }
          }
        }

        public void contextDestroyed(ServletContextEvent event) {
        }
      });
      server.setHandler(context);
      server.start();
      smBaseUrl = baseUrl;
    }
    return smBaseUrl;
  }

  /**
   * Calls an operation of a SOAP service of the running web application, in the namespace named
   * as the service (the last segment of its path).
   *
   * @param servicePath the path of the service under the base URL, as "ce-soap60/services/GalroToSoap"
   * @return what the operation returned
   */
  public static Object invoke(String servicePath, String operation, Object... args) throws Exception {
    Call call = (Call) new Service().createCall();
    call.setTargetEndpointAddress(new URL(baseUrl() + servicePath));
    // The namespace is the last path segment, so ce-soap60/services/GalroToSoap gives GalroToSoap.
    // A path without a slash is used whole.
    call.setOperationName(new QName(servicePath.substring(servicePath.lastIndexOf('/') + 1), operation));
    return call.invoke(args);
  }

  /**
   * Calls an operation as {@link #invoke} does, failing the test if it does not fail.
   *
   * @return the fault the operation ended in
   */
  public static AxisFault fault(String servicePath, String operation, Object... args) throws Exception {
    try {
      invoke(servicePath, operation, args);
    } catch (AxisFault fault) {
      return fault;
    }
    // fail throws, so the return below is never reached. It is there only for the compiler.
    fail(operation + " must fail");
    return null;
  }

  /** @return the WSDL the SOAP service at the path under the base URL describes itself with */
  public static String wsdl(String servicePath) throws Exception {
    try (InputStream in = new URL(baseUrl() + servicePath + "?wsdl").openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /**
   * Requests the path under the base URL, checking that the answer is a redirect.
   *
   * @return where the redirect points
   */
  public static String redirect(String path) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
    // Without this, the connection would follow the redirect and report the target's status
    // instead of 302.
    connection.setInstanceFollowRedirects(false);
    assertEquals(302, connection.getResponseCode());
    return connection.getHeaderField("Location");
  }
}

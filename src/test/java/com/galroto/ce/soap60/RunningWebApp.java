package com.galroto.ce.soap60;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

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
    if (smBaseUrl == null) {
      int port;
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
      context.setParentLoaderPriority(true);
      context.addEventListener(new ServletContextListener() {
        public void contextInitialized(ServletContextEvent event) {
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
}

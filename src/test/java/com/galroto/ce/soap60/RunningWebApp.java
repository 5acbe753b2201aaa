package com.galroto.ce.soap60;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application once per test run, from its own web.xml and server-config.wsdd,
 * on a free port of this machine.
 */
public final class RunningWebApp {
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
      Server server = new Server();
      ServerConnector connector = new ServerConnector(server);
      connector.setHost("localhost");
      connector.setPort(0);
      server.addConnector(connector);
      WebAppContext context = new WebAppContext("src/main/webapp", "/");
      context.setParentLoaderPriority(true);
      server.setHandler(context);
      server.start();
      smBaseUrl = "http://localhost:" + connector.getLocalPort() + "/";
    }
    return smBaseUrl;
  }
}

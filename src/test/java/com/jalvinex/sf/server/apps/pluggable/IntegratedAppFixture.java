package com.jalvinex.sf.server.apps.pluggable;

import com.galroto.ce.soap60.RunningWebApp;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.standin.StandInAuthenticationService;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

/**
 * A site administrator's session on the server, the calling user of this thread, one-time tokens
 * of that user, and the descriptors of a test integrated application (by default one whose SOAP
 * endpoint is the test application IntegratedAppTestSoap on the running web application).
 */
public final class IntegratedAppFixture {

  /**
   * The second permission's attribute, isToolAdmin, is read back as IsAdminTool.
   */
  static final String PERMISSIONS = "<permissions><permission dapMappedTo=\"View\">Reader</permission>"
      + "<permission isToolAdmin=\"true\">Owner</permission></permissions>";

  /** The flags of an application without a per-project prefix or SCM integration. */
  public static final String FLAGS = "<require-per-project-prefix>false</require-per-project-prefix>"
      + "<require-scm-integration>false</require-scm-integration>";

  /**
   * Tests edit this text with case-sensitive String.replace on "colour" and "\"Blue\"". Only
   * <name> holds "colour" (the title is "Colour"), and only one option name is "Blue".
   */
  static final String PARAMS = "<config-parameters><param><title>Colour</title><name>colour</name>"
      + "<defaultvalue>red</defaultvalue><displaytype valuetype=\"String\">DROPDOWN</displaytype>"
      + "<option name=\"Red\">red</option><option name=\"Blue\">blue</option><editable>true</editable>"
      + "</param></config-parameters>";

  private IntegratedAppFixture() {
  }

  public static PluggableComponents pluggable() {
    return (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
  }

  /** @return the server stand-in's settings, with the site administrator's name and password */
  public static Properties standInSettings() throws Exception {
    Properties settings = new Properties();
    // Without /standin.properties on the classpath, the stream is null and load throws
    // NullPointerException. The file is read again on every call.
    try (InputStream in = IntegratedAppFixture.class.getResourceAsStream("/standin.properties")) {
      settings.load(in);
    }
    return settings;
  }

  /** @return the user id of the site administrator */
  public static String adminId() throws Exception {
    return ServiceUtil.getUserService().getUserData(standInSettings().getProperty("admin.username")).getId()
        .getGuid();
  }

  public static UserSessionKey adminSession() throws Exception {
    Properties settings = standInSettings();
    return session(settings.getProperty("admin.username"), settings.getProperty("admin.password"));
  }

  /** @return a server session of the user, whose password need not have been changed */
  public static UserSessionKey session(String username, String password) throws Exception {
    ServerSession server = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
    // Each call first makes a server session from the shared secret, then a new user session
    // within it.
    return server.createUserSession(server.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray()),
        "test", username.toCharArray(), password.toCharArray(), new String[] {"test"}, false, true, false);
  }

  /**
   * Makes the session's user the calling user of this thread.
   *
   * @return the calling session before, to set back
   */
  public static UserSessionKey setCaller(UserSessionKey session) {
    return ((StandInAuthenticationService) ClientSideApiStubFactory
        .getClientSideApiStub(AuthenticationService.class)).setCaller(session);
  }

  /** @return a one-time token the server issued to a site administrator's session */
  public static String adminToken() throws Exception {
    // The previous caller is restored in finally even if issuing the token fails.
    UserSessionKey previous = setCaller(adminSession());
    try {
      return ((AuthenticationService) ClientSideApiStubFactory.getClientSideApiStub(AuthenticationService.class))
          .getOneTimeToken();
    } finally {
      setCaller(previous);
    }
  }

  /** @return a name no application has yet */
  public static String newName() {
    // The result is "ia" plus 8 hex digits, 10 characters in all (e.g. "ia1f3b9c2e"). Uniqueness
    // rests on 32 random bits.
    return "ia" + UUID.randomUUID().toString().substring(0, 8);
  }

  /** @return the endpoint of the test application IntegratedAppTestSoap on the running web application */
  public static String testEndpoint() throws Exception {
    // baseUrl() must end with "/" for this path to join correctly.
    return RunningWebApp.baseUrl() + "ce-soap/services/IntegratedAppTestSoap";
  }

  public static String deployment(String name, String baseUrl, String endpoint, String serviceType) {
    // Values are put into the XML as they are, so names and URLs must hold no markup characters.
    return "<?xml version=\"1.0\"?><!DOCTYPE integrated-application SYSTEM \"sf-pluggable-deploy-descriptor_1_0.dtd\">"
        + "<integrated-application><name>" + name + "</name><baseurl>" + baseUrl + "</baseurl><gourl>" + baseUrl
        + "go</gourl><endpoint>" + endpoint + "</endpoint><servicetype>" + serviceType
        + "</servicetype></integrated-application>";
  }

  /** @param rest the elements after the prefix and before the permissions */
  public static String application(String name, String prefix, String rest, String permissions, String tail) {
    // The tail follows page-component and holds parameters, snippets and bundles. Callers escape
    // entities themselves (e.g. "&amp;").
    return "<?xml version=\"1.0\"?><!DOCTYPE integrated-application SYSTEM \"sf-pluggable-application-descriptor_1_0.dtd\">"
        + "<integrated-application><name>" + name + "</name><description>A test application</description><prefix>"
        + prefix + "</prefix>" + rest + permissions
        + "<page-component><require-page-component>false</require-page-component></page-component>" + tail
        + "</integrated-application>";
  }

  /** An application without a per-project prefix, with one parameter. */
  public static String application(String name, String prefix) {
    return application(name, prefix, FLAGS, PERMISSIONS, PARAMS);
  }

  public static InputStream stream(String text) {
    // The prolog declares no encoding, so XML reads it as UTF-8, the encoding used here.
    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
  }

  public static PluggableComponentDO register(UserSessionKey session, String deployment, String application)
      throws Exception {
    // A bad pair throws InvalidDeploymentProperties or InvalidApplicationProperties rather than
    // returning.
    return pluggable().createIntegratedApplication(session, stream(deployment), stream(application), null);
  }

  /** Registers the application as a REST one whose endpoint is the Pebble IA's on the running web application. */
  static PluggableComponentKey registerOnPebble(UserSessionKey session, String name, String application)
      throws Exception {
    return (PluggableComponentKey) register(session, deployment(name, "http://localhost/" + name + "/",
        RunningWebApp.baseUrl() + "pebble/services/", "REST"), application).getId();
  }
}

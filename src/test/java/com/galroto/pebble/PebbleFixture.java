package com.galroto.pebble;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.standin.StandInAuthenticationService;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.InputStream;
import java.util.Properties;

/**
 * The platform side of the Pebble IA's tests: a site administrator's session on the server, the
 * calling user of this thread, and one-time tokens of that user.
 */
public final class PebbleFixture {

  private PebbleFixture() {
  }

  public static UserSessionKey adminSession() throws Exception {
    Properties settings = new Properties();
    try (InputStream in = PebbleFixture.class.getResourceAsStream("/standin.properties")) {
      settings.load(in);
    }
    ServerSession server = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
    return server.createUserSession(
        server.createServerSession(SfConfiguration.getConfiguration().getServerSharedSecret().toCharArray()),
        "test", settings.getProperty("admin.username").toCharArray(),
        settings.getProperty("admin.password").toCharArray(), new String[] {"test"}, false, false, false);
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
    UserSessionKey previous = setCaller(adminSession());
    try {
      return ((AuthenticationService) ClientSideApiStubFactory.getClientSideApiStub(AuthenticationService.class))
          .getOneTimeToken();
    } finally {
      setCaller(previous);
    }
  }
}

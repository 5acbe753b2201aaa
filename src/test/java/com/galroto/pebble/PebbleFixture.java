package com.galroto.pebble;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.apps.pluggable.IntegratedAppFixture;
import com.jalvinex.sf.server.services.authentication.AuthenticationService;
import com.jalvinex.sf.server.standin.StandInAuthenticationService;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The platform side of the Pebble IA's tests: a site administrator's session on the server, the
 * calling user of this thread, and one-time tokens of that user.
 */
public final class PebbleFixture {

  private PebbleFixture() {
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
    UserSessionKey previous = setCaller(IntegratedAppFixture.adminSession());
    try {
      return ((AuthenticationService) ClientSideApiStubFactory.getClientSideApiStub(AuthenticationService.class))
          .getOneTimeToken();
    } finally {
      setCaller(previous);
    }
  }
}

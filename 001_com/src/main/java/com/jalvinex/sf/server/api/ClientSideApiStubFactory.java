package com.jalvinex.sf.server.api;

import com.jalvinex.sf.common.SfSystemException;

/**
 * Hands out the client side of the application server's APIs (SfMain, ServerSession, ...): the
 * in-memory server stand-in, one instance for every API it implements, so all are served from
 * the same state.
 */
public class ClientSideApiStubFactory {
  private static final String STAND_IN = "com.jalvinex.sf.server.standin.StandInServer";

  private static Object smStandIn;

  private ClientSideApiStubFactory() {
  }

  public static synchronized Object getClientSideApiStub(Class apiClass) {
    if (smStandIn == null) {
      try {
        smStandIn = Class.forName(STAND_IN).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new SfSystemException("Cannot make " + STAND_IN, e);
      }
    }
    if (!apiClass.isInstance(smStandIn)) {
      throw new SfSystemException("No implementation of " + apiClass.getName());
    }
    return smStandIn;
  }
}

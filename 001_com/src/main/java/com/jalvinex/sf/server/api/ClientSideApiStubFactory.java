package com.jalvinex.sf.server.api;

import com.jalvinex.sf.common.SfSystemException;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the client side of the application server's APIs (SfMain, ServerSession, ...): the
 * in-memory server stand-in. One instance is made per implementation class, so a class that
 * implements several APIs serves them all from the same state.
 */
public class ClientSideApiStubFactory {
  private static final String STAND_IN = "com.jalvinex.sf.server.standin.StandInServer";

  /** API interface name to the name of the class that implements it. */
  private static final Map<String, String> smImplementations = new HashMap<String, String>();
  private static final Map<String, Object> smInstances = new HashMap<String, Object>();

  static {
    smImplementations.put("com.jalvinex.sf.server.api.sfmain.SfMain", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.api.session.ServerSession", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.api.testsupport.TestSupport", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.api.search.Search", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.api.template.Template", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.api.docman.DocMan", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.services.user.UserService", STAND_IN);
    smImplementations.put("com.jalvinex.sf.server.services.access.AccessControlService", STAND_IN);
  }

  private ClientSideApiStubFactory() {
  }

  public static synchronized Object getClientSideApiStub(Class apiClass) {
    String implName = smImplementations.get(apiClass.getName());
    if (implName == null) {
      throw new SfSystemException("No implementation of " + apiClass.getName());
    }
    Object stub = smInstances.get(implName);
    if (stub == null) {
      try {
        stub = Class.forName(implName).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new SfSystemException("Cannot make " + implName, e);
      }
      smInstances.put(implName, stub);
    }
    return apiClass.cast(stub);
  }
}

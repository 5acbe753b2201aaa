package com.jalvinex.sf.server.api;

import com.jalvinex.sf.common.SfSystemException;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the client side of the application server's APIs (SfMain, ServerSession, ...): the
 * in-memory server stand-in, one instance for every API it implements, so all are served from
 * the same state. An API the stand-in does not implement itself is served by its part
 * StandIn&lt;API name&gt; (StandInScm for Scm), made once with the stand-in.
 */
public class ClientSideApiStubFactory {
  private static final String STAND_IN = "com.jalvinex.sf.server.standin.StandInServer";

  private static Object smStandIn;
  private static final Map<Class, Object> smParts = new HashMap<Class, Object>();

  private ClientSideApiStubFactory() {
  }

  public static synchronized Object getClientSideApiStub(Class apiClass) {
    try {
      if (smStandIn == null) {
        // The class named by STAND_IN is made once per class loader, and every API is served from
        // this one object.
        smStandIn = Class.forName(STAND_IN).getDeclaredConstructor().newInstance();
      }
      // An API that this object implements itself is served by the object directly.
      if (apiClass.isInstance(smStandIn)) {
        return smStandIn;
      }
      Object part = smParts.get(apiClass);
      if (part == null) {
        // For Scm this gives com.jalvinex.sf.server.standin.StandInScm. Its constructor must take
        // exactly the runtime class of smStandIn.
        String name = STAND_IN.substring(0, STAND_IN.lastIndexOf('.') + 1) + "StandIn"
            + apiClass.getSimpleName();
        part = Class.forName(name).getDeclaredConstructor(smStandIn.getClass())
            .newInstance(smStandIn);
        // Cached per API class, so each part is made only once.
        smParts.put(apiClass, part);
      }
      return part;
    }
    catch (ReflectiveOperationException e) {
      // A missing class or constructor becomes an unchecked SfSystemException.
      throw new SfSystemException("No implementation of " + apiClass.getName(), e);
    }
  }
}

package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored values of configuration parameters.
 */
public class PluggableComponentParameterValueUtil {

    /**
     * Static lookup only; the private constructor prevents instances.
     */
    private PluggableComponentParameterValueUtil() {
    }

    /**
     * Fetches the stub on every call and casts it to the value home.
     */
    public static PluggableComponentParameterValueLocalHome localHome() {
        return (PluggableComponentParameterValueLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponentParameterValueLocalHome.class);
    }
}

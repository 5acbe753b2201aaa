package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored integrated applications.
 */
public class PluggableComponentUtil {

    /**
     * The private constructor keeps this a static lookup only.
     */
    private PluggableComponentUtil() {
    }

    /**
     * The stub is fetched on each call and cast to the component home.
     */
    public static PluggableComponentLocalHome localHome() {
        return (PluggableComponentLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponentLocalHome.class);
    }
}

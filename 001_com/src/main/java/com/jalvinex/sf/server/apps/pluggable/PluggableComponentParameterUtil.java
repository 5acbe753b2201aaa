/*
 * Static access point to the parameter home; the class has no instances.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored configuration parameters.
 */
public class PluggableComponentParameterUtil {

    private PluggableComponentParameterUtil() {
    }

    public static PluggableComponentParameterLocalHome localHome() {
        // Asks the stub factory on every call and casts what it returns; nothing is cached here.
        return (PluggableComponentParameterLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponentParameterLocalHome.class);
    }
}

package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored messages of integrated applications.
 */
public class PluggableAppMessageResourceUtil {

    /**
     * The private constructor leaves only the static localHome to call.
     */
    private PluggableAppMessageResourceUtil() {
    }

    /**
     * Asks the factory for a stub on every call; nothing here caches the home.
     */
    public static PluggableAppMessageResourceLocalHome localHome() {
        return (PluggableAppMessageResourceLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggableAppMessageResourceLocalHome.class);
    }
}

package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored links of projects to integrated applications.
 */
public class LinkPluggableComponentUtil {

    /**
     * The private constructor leaves only the static localHome to call.
     */
    private LinkPluggableComponentUtil() {
    }

    /**
     * Asks the factory for a stub on every call. The cast relies on the factory returning the
     * requested interface.
     */
    public static LinkPluggableComponentLocalHome localHome() {
        return (LinkPluggableComponentLocalHome) ClientSideApiStubFactory.getClientSideApiStub(LinkPluggableComponentLocalHome.class);
    }
}

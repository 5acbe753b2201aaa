/*
 * Static lookup of the snippet home through the client-side stub factory.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored snippets.
 */
public class PluggableComponentSnippetUtil {

    private PluggableComponentSnippetUtil() {
    }

    public static PluggableComponentSnippetLocalHome localHome() {
        // Each call asks the factory again and casts the result; nothing is held in this class.
        return (PluggableComponentSnippetLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponentSnippetLocalHome.class);
    }
}

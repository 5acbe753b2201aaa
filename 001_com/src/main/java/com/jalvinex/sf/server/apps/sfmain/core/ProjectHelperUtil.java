package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the server's project helper.
 */
public class ProjectHelperUtil {

    /**
     * Static lookup only; the private constructor prevents instances.
     */
    private ProjectHelperUtil() {
    }

    /**
     * The stub is fetched on each call and cast to the helper home.
     */
    public static ProjectHelperLocalHome localHome() {
        return (ProjectHelperLocalHome) ClientSideApiStubFactory.getClientSideApiStub(ProjectHelperLocalHome.class);
    }
}

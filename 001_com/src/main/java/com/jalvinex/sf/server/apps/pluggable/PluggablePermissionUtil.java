package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;

/**
 * Looks up the home of the stored permissions of integrated applications.
 */
public class PluggablePermissionUtil {

    /**
     * Static lookup only, so it is never instantiated.
     */
    private PluggablePermissionUtil() {
    }

    /**
     * Fetches the stub on every call and casts it to the permission home.
     */
    public static PluggablePermissionLocalHome localHome() {
        return (PluggablePermissionLocalHome) ClientSideApiStubFactory.getClientSideApiStub(PluggablePermissionLocalHome.class);
    }
}

package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A stored permission of an integrated application. isToolAdmin is "true" or "false".
 */
public interface PluggablePermissionLocal {
    GuidKey key();

    String getPlugId();

    String getPermission();

    /**
     * Compare as a string: it holds "true" or "false", not a boolean.
     */
    String getIsToolAdmin();

    String getDapMappedTo();
}

package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.types.GuidKey;

/**
 * A stored snippet of an integrated application.
 */
public interface PluggableComponentSnippetLocal {
    /**
     * Snippets and permissions are keyed by GuidKey, components by PluggableComponentKey.
     */
    GuidKey key();

    String getAppName();

    String getAction();
}

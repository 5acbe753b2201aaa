/*
 * Read-only view of one stored integrated application: its identity, URLs, service type, icon and
 * snippet-related settings. Every flag is returned as a string except the enabled state, which is
 * a real boolean.
 */
package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.StoredFileKey;

/**
 * A stored integrated application (pluggable component). Flags are the strings "true" or "false".
 */
public interface PluggableComponentLocal {
    /**
     * The typed key, beside the plain string id that getId returns.
     */
    PluggableComponentKey key();

    String getId();

    String getName();

    String getDescription();

    String getPrefix();

    String getPrefixInXml();

    String getBaseurl();

    String getGoUrl();

    String getEndPoint();

    String getAdminUrl();

    String getServiceType();

    StoredFileKey getIconKey();

    String getIsScmRequired();

    String getIdPattern();

    String getIsPageComponentRequired();

    String getPceInputType();

    String getPceResultFormat();

    String getPceDescription();

    String getPceTitle();

    boolean getEnabled();
}

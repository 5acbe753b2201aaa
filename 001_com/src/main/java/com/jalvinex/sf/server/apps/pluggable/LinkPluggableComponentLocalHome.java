package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the links of projects to integrated applications.
 */
public interface LinkPluggableComponentLocalHome {
    /**
     * The result is a raw Collection, so callers cast each element.
     */
    Collection findByLinkPluggableComponentPrefix(String prefix) throws FinderException;
}

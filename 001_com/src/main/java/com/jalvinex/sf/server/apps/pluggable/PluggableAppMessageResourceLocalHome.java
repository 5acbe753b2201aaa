package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored messages of integrated applications.
 */
public interface PluggableAppMessageResourceLocalHome {
    /**
     * plugId names the integrated application. The collection is typed, unlike the link finder's.
     */
    Collection<PluggableAppMessageResourceLocal> findMessageResourceStringsByIntegratedApplication(String plugId) throws FinderException;
}

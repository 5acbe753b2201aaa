package com.jalvinex.sf.server.apps.sfmain.core;

import javax.ejb.CreateException;

/**
 * Makes the server's project helper.
 */
public interface ProjectHelperLocalHome {

    /**
     * Callers get a helper through create, which may throw CreateException.
     */
    ProjectHelperLocal create() throws CreateException;
}

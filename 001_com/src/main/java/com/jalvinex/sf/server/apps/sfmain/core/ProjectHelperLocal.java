package com.jalvinex.sf.server.apps.sfmain.core;

/**
 * The server's helper for questions about projects.
 */
public interface ProjectHelperLocal {

    /**
     * @return the id of the project's parent project, or null if it has none
     */
    String getPrimaryParent(String projectId);
}

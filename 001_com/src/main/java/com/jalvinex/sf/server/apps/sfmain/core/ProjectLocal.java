/*
 * Read-only view of a stored project: its id, its title and its project path.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.server.types.ProjectPath;

/**
 * A stored project.
 */
public interface ProjectLocal {

    String getId();

    String getTitle();

    ProjectPath getProjectPath();
}

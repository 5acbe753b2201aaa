package com.jalvinex.sf.server.api.planning;

/**
 * The application server's planning API: planning folders of a project, their order and summaries.
 */
public interface Planning {
}

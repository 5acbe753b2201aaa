package com.jalvinex.sf.server.api.scm;

/**
 * The application server's source control API: repositories, commits and the external systems that hold them.
 */
public interface Scm {
}

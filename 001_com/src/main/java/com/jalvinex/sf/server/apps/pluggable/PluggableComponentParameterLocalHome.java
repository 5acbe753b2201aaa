/*
 * Finds stored configuration parameters in two groups: those of an application, by the
 * application's id, and those of one snippet, by the snippet's id.
 */
package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored configuration parameters.
 */
public interface PluggableComponentParameterLocalHome {
    Collection<PluggableComponentParameterLocal> findNonSnippetConfigParameters(String plugId) throws FinderException;

    Collection<PluggableComponentParameterLocal> findSnippetConfigParameters(String snippetId) throws FinderException;
}

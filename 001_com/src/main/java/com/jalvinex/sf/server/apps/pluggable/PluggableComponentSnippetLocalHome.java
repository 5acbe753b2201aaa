/*
 * Finds the stored snippets that belong to one integrated application, given that application's
 * id.
 */
package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored snippets.
 */
public interface PluggableComponentSnippetLocalHome {
    Collection<PluggableComponentSnippetLocal> findPluggableComponentSnippets(String plugId) throws FinderException;
}

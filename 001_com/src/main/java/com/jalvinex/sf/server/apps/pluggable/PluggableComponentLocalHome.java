/*
 * Looks up stored integrated applications by base URL, by name or by prefix. Only the URL finder
 * returns a single application; the name and prefix finders return raw, untyped collections.
 */
package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored integrated applications.
 */
public interface PluggableComponentLocalHome {
    PluggableComponentLocal findByPluggableComponentUrl(String baseUrl) throws FinderException;

    Collection findByPluggableComponentName(String name) throws FinderException;

    Collection findByPluggableComponentPrefix(String prefix) throws FinderException;
}

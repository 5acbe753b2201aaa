package com.jalvinex.sf.server.apps.pluggable;

import java.util.Collection;

import javax.ejb.FinderException;

/**
 * Finds the stored values of configuration parameters.
 */
public interface PluggableComponentParameterValueLocalHome {
    /**
     * Returns the values offered for one configuration parameter, given that parameter's id.
     */
    Collection<PluggableComponentParameterValueLocal> findPluggableComponentParameterValues(String parameterId) throws FinderException;
}

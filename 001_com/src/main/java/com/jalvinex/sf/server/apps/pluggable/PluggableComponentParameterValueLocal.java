package com.jalvinex.sf.server.apps.pluggable;

/**
 * A stored value to choose from for a configuration parameter.
 */
public interface PluggableComponentParameterValueLocal {
    /**
     * One of the values offered for a parameter, found by the parameter's id.
     */
    String getId();

    String getName();

    String getValue();
}

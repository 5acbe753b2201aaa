package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.server.types.PluggableComponentParameterKey;

/**
 * A stored configuration parameter of an integrated application or of one of its snippets.
 */
public interface PluggableComponentParameterLocal {
    PluggableComponentParameterKey key();

    /**
     * The same name, title, description, default, display type, value type and max length as
     * IntegratedAppConfigParamDO.
     */
    String getId();

    String getPluggableComponent();

    String getTitle();

    String getName();

    String getDescription();

    String getDefaultValue();

    String getDisplayType();

    String getValueType();

    int getMaxLength();

    boolean getEditable();
}

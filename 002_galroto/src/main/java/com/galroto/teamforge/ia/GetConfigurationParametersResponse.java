package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation GetConfigurationParameters.
 */
@XmlRootElement
public class GetConfigurationParametersResponse {

    protected List<ConfigurationParameter> configurationParameter;

    /**
     * The live list: callers add to it.
     */
    public List<ConfigurationParameter> getConfigurationParameter() {
        // Created on first call, so callers never get null and an unset list reads as empty.
        if (configurationParameter == null) {
            configurationParameter = new ArrayList<ConfigurationParameter>();
        }
        return configurationParameter;
    }
}

package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation GetConfigurationParameters.
 */
@XmlRootElement
public class GetConfigurationParametersRequest {

    protected String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }
}

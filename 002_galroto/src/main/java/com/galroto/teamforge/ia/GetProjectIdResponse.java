package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation GetProjectId.
 */
@XmlRootElement
public class GetProjectIdResponse {

    protected String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }
}

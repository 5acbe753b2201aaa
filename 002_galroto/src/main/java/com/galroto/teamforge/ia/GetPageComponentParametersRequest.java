/*
 * Asks for the page component parameters of one project; the locale is a plain string, and nothing
 * here checks its format.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation GetPageComponentParameters.
 */
@XmlRootElement
public class GetPageComponentParametersRequest {

    protected String projectId;
    protected String locale;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }
}

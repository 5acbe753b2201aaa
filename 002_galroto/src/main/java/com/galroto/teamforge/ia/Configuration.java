/*
 * Carries one project's settings for an integrated application through the requests that create,
 * edit or delete a project configuration or build one from a template. Plain project and user
 * fields are set and read through accessors. The parameters go in a list that the getter creates
 * on demand.
 */
package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's configuration of an integrated application: the project, the user making the change and the parameter values.
 */
public class Configuration {

    protected String projectId;
    protected String projectName;
    protected String projectURL;
    protected String parentProjectId;
    protected String userId;
    /**
     * Defaults to false when it is never set.
     */
    protected boolean template;
    protected List<ConfigurationParameter> configurationParameter;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String value) {
        this.projectName = value;
    }

    public String getProjectURL() {
        return projectURL;
    }

    public void setProjectURL(String value) {
        this.projectURL = value;
    }

    public String getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(String value) {
        this.parentProjectId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setTemplate(boolean value) {
        this.template = value;
    }

    /**
     * The live list: callers add to it.
     */
    public List<ConfigurationParameter> getConfigurationParameter() {
        // A null list, as on a new object, is replaced by an empty one, so the getter never
        // returns null and every later call hands back that same list.
        if (configurationParameter == null) {
            configurationParameter = new ArrayList<ConfigurationParameter>();
        }
        return configurationParameter;
    }
}

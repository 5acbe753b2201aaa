/*
 * Carries the input for ScmPreCommit, posted to ctfapi/ScmPreCommit/{token}; the answer is
 * SCMPreCommitResponse's single boolean.
 */
package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation SCMPreCommit.
 */
@XmlRootElement
public class SCMPreCommitRequest {

    protected String integratedAppId;
    protected String projectId;
    protected String userId;
    protected List<String> objectIds;

    public String getIntegratedAppId() {
        return integratedAppId;
    }

    public void setIntegratedAppId(String value) {
        this.integratedAppId = value;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String value) {
        this.projectId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * The live list: callers add to it.
     */
    public List<String> getObjectIds() {
        // Created on first read, so a caller can add ids even though there is no setter; a list
        // that is never read stays null.
        if (objectIds == null) {
            objectIds = new ArrayList<String>();
        }
        return objectIds;
    }
}

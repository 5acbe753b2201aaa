/*
 * Carries one commit's details for ScmPostCommit. IntegratedAppRestConsumer posts it as the XML
 * body of ctfapi/ScmPostCommit/{token}, and the call returns no result. Every property is a plain
 * string that is never checked here. Under JAXB's defaults, a property left null is left out of
 * the XML rather than sent empty.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation SCMPostCommit.
 */
@XmlRootElement
public class SCMPostCommitRequest {

    protected String integratedAppId;
    protected String projectId;
    protected String userId;
    protected String scmIntegrationServerId;
    protected String repositoryPath;
    protected String commitId;
    protected String commitMessage;
    /**
     * All changed files as a single string, unlike ScmFile, which describes one file in parts; its
     * format is whatever the sender puts in.
     */
    protected String filesChanged;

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

    public String getScmIntegrationServerId() {
        return scmIntegrationServerId;
    }

    public void setScmIntegrationServerId(String value) {
        this.scmIntegrationServerId = value;
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    public void setRepositoryPath(String value) {
        this.repositoryPath = value;
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String value) {
        this.commitId = value;
    }

    public String getCommitMessage() {
        return commitMessage;
    }

    public void setCommitMessage(String value) {
        this.commitMessage = value;
    }

    public String getFilesChanged() {
        return filesChanged;
    }

    public void setFilesChanged(String value) {
        this.filesChanged = value;
    }
}

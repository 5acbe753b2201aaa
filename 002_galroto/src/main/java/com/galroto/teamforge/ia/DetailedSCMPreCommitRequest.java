/*
 * Asks an integrated application to judge a commit before it is made, giving the app, project,
 * user, repository and message. Unlike the post-commit request, it carries no commit id, date,
 * server id or file list.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation DetailedSCMPreCommit.
 */
@XmlRootElement
public class DetailedSCMPreCommitRequest {

    protected String integratedAppId;
    protected String projectId;
    protected String userName;
    protected String repositoryId;
    protected String repositoryPath;
    /**
     * The message is the only part of the commit's content sent here, so any check made from this
     * request can look only at the message.
     */
    protected String commitMessage;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String value) {
        this.repositoryId = value;
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    public void setRepositoryPath(String value) {
        this.repositoryPath = value;
    }

    public String getCommitMessage() {
        return commitMessage;
    }

    public void setCommitMessage(String value) {
        this.commitMessage = value;
    }
}

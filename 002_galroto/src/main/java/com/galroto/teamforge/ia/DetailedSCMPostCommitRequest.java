/*
 * Reports a finished commit to an integrated application. It says who committed, to which
 * repository of which project and through which SCM integration server, with the commit's id,
 * message and date, the associations it created and the files it changed. Plain fields each have a
 * getter and setter. The two lists have only getters, which create them on demand.
 */
package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The request of the integrated application operation DetailedSCMPostCommit.
 */
@XmlRootElement
public class DetailedSCMPostCommitRequest {

    protected String integratedAppId;
    protected String projectId;
    protected String userName;
    protected String scmIntegrationServerId;
    protected String repositoryId;
    protected String repositoryPath;
    protected String commitId;
    protected String commitMessage;
    /**
     * The date uses XMLGregorianCalendar, the XML Schema date type that JAXB maps, rather than
     * java.util.Date.
     */
    protected XMLGregorianCalendar commitDate;
    /**
     * Holds plain strings; nothing here fixes what each string names.
     */
    protected List<String> associationsCreated;
    protected List<ScmFile> filesChanged;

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

    public String getScmIntegrationServerId() {
        return scmIntegrationServerId;
    }

    public void setScmIntegrationServerId(String value) {
        this.scmIntegrationServerId = value;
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

    public XMLGregorianCalendar getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(XMLGregorianCalendar value) {
        this.commitDate = value;
    }

    /**
     * The live list: callers add to it.
     */
    public List<String> getAssociationsCreated() {
        // A null list is replaced by an empty one on the first call, so callers can add to it at
        // once, and every later call returns that same list.
        if (associationsCreated == null) {
            associationsCreated = new ArrayList<String>();
        }
        return associationsCreated;
    }

    /**
     * The live list: callers add to it.
     */
    public List<ScmFile> getFilesChanged() {
        // Created on demand like the associations list; each entry is an ScmFile.
        if (filesChanged == null) {
            filesChanged = new ArrayList<ScmFile>();
        }
        return filesChanged;
    }
}

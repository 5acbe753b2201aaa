/*
 * Carries a keyword search for Search. IntegratedAppRestConsumer.search posts it to
 * ctfapi/Search/{token}. That method is not declared by IntegratedAppConsumer, so the search is
 * reachable only through the REST class's own type.
 */
package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation Search.
 */
@XmlRootElement
public class SearchRequest {

    protected String keyword;
    protected String integratedAppName;
    /**
     * The include flags are Boolean objects, so each has three states: true, false or unset. An
     * unset (null) flag is left out of the XML rather than sent as false.
     */
    protected Boolean includeAttachment;
    protected Boolean includeComment;
    protected Boolean includeDocument;
    protected List<String> projects;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String value) {
        this.keyword = value;
    }

    public String getIntegratedAppName() {
        return integratedAppName;
    }

    public void setIntegratedAppName(String value) {
        this.integratedAppName = value;
    }

    public Boolean getIncludeAttachment() {
        return includeAttachment;
    }

    public void setIncludeAttachment(Boolean value) {
        this.includeAttachment = value;
    }

    public Boolean getIncludeComment() {
        return includeComment;
    }

    public void setIncludeComment(Boolean value) {
        this.includeComment = value;
    }

    public Boolean getIncludeDocument() {
        return includeDocument;
    }

    public void setIncludeDocument(Boolean value) {
        this.includeDocument = value;
    }

    /**
     * The live list: callers add to it.
     */
    public List<String> getProjects() {
        // Created on first read so callers can add project ids; an empty list sends no project
        // elements.
        if (projects == null) {
            projects = new ArrayList<String>();
        }
        return projects;
    }
}

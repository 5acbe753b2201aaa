/*
 * Names a source project, the template to make from it and the user who creates it, as plain
 * string fields carried in a JAXB root element.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation CreateTemplate.
 */
@XmlRootElement
public class CreateTemplateRequest {

    /**
     * All four fields are ids or names held as strings; none is checked here, and each stays null
     * until it is set.
     */
    protected String sourceProjectId;
    protected String templateId;
    protected String templateName;
    protected String creatorId;

    public String getSourceProjectId() {
        return sourceProjectId;
    }

    public void setSourceProjectId(String value) {
        this.sourceProjectId = value;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String value) {
        this.templateId = value;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String value) {
        this.templateName = value;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String value) {
        this.creatorId = value;
    }
}

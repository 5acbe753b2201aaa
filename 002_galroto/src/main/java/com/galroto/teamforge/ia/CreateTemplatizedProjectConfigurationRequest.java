/*
 * Asks for a project configuration built from a template, sending the template's id, a title and
 * the new project's Configuration together as one JAXB root element.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation CreateTemplatizedProjectConfiguration.
 */
@XmlRootElement
public class CreateTemplatizedProjectConfigurationRequest {

    protected String title;
    protected String templateId;
    /**
     * Null until it is set; unlike the list getters, nothing here creates it on demand.
     */
    protected Configuration configuration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String value) {
        this.templateId = value;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration value) {
        this.configuration = value;
    }
}

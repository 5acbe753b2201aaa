/*
 * Asks for a template's content by name, with a locale as a plain string; the matching response
 * returns the content as key-and-values pairs.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation GetTemplateContent.
 */
@XmlRootElement
public class GetTemplateContentRequest {

    protected String templateName;
    protected String locale;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String value) {
        this.templateName = value;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }
}

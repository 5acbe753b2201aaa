package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation GetTemplateMetadata.
 */
@XmlRootElement
public class GetTemplateMetadataRequest {

    /**
     * A plain string; its format is not checked here.
     */
    protected String locale;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }
}

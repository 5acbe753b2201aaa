/*
 * Wraps the Configuration of the project whose integrated application setup is being edited, sent
 * as a JAXB root element.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation EditProjectConfiguration.
 */
@XmlRootElement
public class EditProjectConfigurationRequest {

    protected Configuration configuration;

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration value) {
        this.configuration = value;
    }
}

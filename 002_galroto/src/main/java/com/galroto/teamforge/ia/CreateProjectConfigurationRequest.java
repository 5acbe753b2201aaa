/*
 * Wraps the Configuration of the project whose integrated application setup is to be created, sent
 * as a JAXB root element.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation CreateProjectConfiguration.
 */
@XmlRootElement
public class CreateProjectConfigurationRequest {

    protected Configuration configuration;

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration value) {
        this.configuration = value;
    }
}

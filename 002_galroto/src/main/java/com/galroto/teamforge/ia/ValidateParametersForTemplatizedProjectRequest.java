package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The request of the integrated application operation ValidateParametersForTemplatizedProject.
 */
@XmlRootElement
public class ValidateParametersForTemplatizedProjectRequest {

    /**
     * This is a list, not a map, so duplicate keys are kept in the order given.
     */
    protected List<KeyValuePair> projectConfigurationParameters;

    /**
     * The live list: callers add to it.
     */
    public List<KeyValuePair> getProjectConfigurationParameters() {
        // This getter never returns null. An absent parameter list reads as empty.
        if (projectConfigurationParameters == null) {
            projectConfigurationParameters = new ArrayList<KeyValuePair>();
        }
        return projectConfigurationParameters;
    }
}

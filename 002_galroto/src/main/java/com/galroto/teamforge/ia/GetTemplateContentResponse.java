package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation GetTemplateContent.
 */
@XmlRootElement
public class GetTemplateContentResponse {

    protected List<KeyValuesPair> templateContent;

    /**
     * The live list: callers add to it.
     */
    public List<KeyValuesPair> getTemplateContent() {
        // Created on first call, so callers never get null and an unset list reads as empty.
        if (templateContent == null) {
            templateContent = new ArrayList<KeyValuesPair>();
        }
        return templateContent;
    }
}

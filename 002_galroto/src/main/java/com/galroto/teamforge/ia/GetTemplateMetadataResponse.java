package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation GetTemplateMetadata.
 */
@XmlRootElement
public class GetTemplateMetadataResponse {

    protected List<KeyValuesPair> templateMetadata;

    /**
     * The live list: callers add to it.
     */
    public List<KeyValuesPair> getTemplateMetadata() {
        // Created on first call, so callers never get null and an unset list reads as empty.
        if (templateMetadata == null) {
            templateMetadata = new ArrayList<KeyValuesPair>();
        }
        return templateMetadata;
    }
}

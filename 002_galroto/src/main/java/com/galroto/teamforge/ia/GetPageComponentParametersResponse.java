package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation GetPageComponentParameters.
 */
@XmlRootElement
public class GetPageComponentParametersResponse {

    protected List<String> pageComponentParameters;

    /**
     * The live list: callers add to it.
     */
    public List<String> getPageComponentParameters() {
        // Created on first call, so callers never get null and an unset list reads as empty.
        if (pageComponentParameters == null) {
            pageComponentParameters = new ArrayList<String>();
        }
        return pageComponentParameters;
    }
}

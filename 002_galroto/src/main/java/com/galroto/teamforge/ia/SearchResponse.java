package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation Search.
 */
@XmlRootElement
public class SearchResponse {

    /**
     * The results arrive as one string, and this class does not parse them.
     */
    protected String results;

    public String getResults() {
        return results;
    }

    public void setResults(String value) {
        this.results = value;
    }
}

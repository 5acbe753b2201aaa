package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation SCMPreCommit.
 */
@XmlRootElement
public class SCMPreCommitResponse {

    /**
     * This is primitive, so an absent result element reads as false.
     */
    protected boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean value) {
        this.result = value;
    }
}

/*
 * Answers the pre-commit request with whether the commit is accepted and a message explaining the
 * outcome.
 */
package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation DetailedSCMPreCommit.
 */
@XmlRootElement
public class DetailedSCMPreCommitResponse {

    /**
     * Defaults to false, so a response whose flag was never set reads as an invalid commit.
     */
    protected boolean validCommit;
    protected String commitValidityMessage;

    public boolean isValidCommit() {
        return validCommit;
    }

    public void setValidCommit(boolean value) {
        this.validCommit = value;
    }

    public String getCommitValidityMessage() {
        return commitValidityMessage;
    }

    public void setCommitValidityMessage(String value) {
        this.commitValidityMessage = value;
    }
}

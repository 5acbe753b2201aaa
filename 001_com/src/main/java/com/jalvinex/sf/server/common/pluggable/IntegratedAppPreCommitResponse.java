/*
 * Bean that holds whether a commit passed an integrated application's check, together with the
 * message explaining the result.
 */
package com.jalvinex.sf.server.common.pluggable;

import java.io.Serializable;

/**
 * An integrated application's answer to a detailed SCM pre-commit check.
 */
public class IntegratedAppPreCommitResponse implements Serializable {
  private String mCommitValidityMessage;
  /**
   * False until it is set, so a response that was never filled in reads as an invalid commit.
   */
  private boolean mValidCommit;

  public String getCommitValidityMessage() {
    return mCommitValidityMessage;
  }

  public void setCommitValidityMessage(String commitValidityMessage) {
    mCommitValidityMessage = commitValidityMessage;
  }

  public boolean isValidCommit() {
    return mValidCommit;
  }

  public void setValidCommit(boolean validCommit) {
    mValidCommit = validCommit;
  }
}

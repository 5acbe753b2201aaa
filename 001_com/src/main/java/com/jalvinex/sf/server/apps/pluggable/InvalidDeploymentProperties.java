package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.SfException;

/**
 * Thrown when an integrated application's deployment descriptor is refused. The message is the key of
 * the validation message.
 */
public class InvalidDeploymentProperties extends SfException {

    public InvalidDeploymentProperties(String messageKey) {
        super(messageKey);
    }

    /**
     * @param args the values of the message's placeholders; nothing reads them, so they are not kept
     */
    public InvalidDeploymentProperties(String messageKey, Object[] args) {
        super(messageKey);
    }
}

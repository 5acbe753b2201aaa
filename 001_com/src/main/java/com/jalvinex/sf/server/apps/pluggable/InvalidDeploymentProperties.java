package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.SfException;

/**
 * Thrown when an integrated application's deployment descriptor is refused. The message is the key of
 * the validation message; the arguments fill its placeholders.
 */
public class InvalidDeploymentProperties extends SfException {

    private final Object[] mArgs;

    public InvalidDeploymentProperties(String messageKey) {
        this(messageKey, new Object[0]);
    }

    public InvalidDeploymentProperties(String messageKey, Object[] args) {
        super(messageKey);
        mArgs = args;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}

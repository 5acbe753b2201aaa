package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.SfException;

/**
 * Thrown when an integrated application's application descriptor is refused. The message is the key of
 * the validation message; the arguments fill its placeholders.
 */
public class InvalidApplicationProperties extends SfException {

    private final Object[] mArgs;

    public InvalidApplicationProperties(String messageKey) {
        this(messageKey, new Object[0]);
    }

    public InvalidApplicationProperties(String messageKey, Object[] args) {
        super(messageKey);
        mArgs = args;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}

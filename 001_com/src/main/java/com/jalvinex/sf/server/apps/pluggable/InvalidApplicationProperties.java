package com.jalvinex.sf.server.apps.pluggable;

import com.jalvinex.sf.common.SfException;

/**
 * Thrown when an integrated application's application descriptor is refused. The message is the key of
 * the validation message.
 */
public class InvalidApplicationProperties extends SfException {

    /**
     * Both constructors pass only the key to SfException, so they behave the same for a catch
     * handler.
     */
    public InvalidApplicationProperties(String messageKey) {
        super(messageKey);
    }

    /**
     * @param args the values of the message's placeholders; nothing reads them, so they are not kept
     */
    public InvalidApplicationProperties(String messageKey, Object[] args) {
        super(messageKey);
    }
}

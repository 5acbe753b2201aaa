/*
 * Holds one string key and one string value; either may be null, and both bind to XML through the
 * fields.
 */
package com.galroto.teamforge.ia;

/**
 * A key with one value.
 */
public class KeyValuePair {

    protected String key;
    protected String value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

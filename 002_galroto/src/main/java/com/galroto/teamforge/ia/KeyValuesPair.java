package com.galroto.teamforge.ia;

import java.util.ArrayList;
import java.util.List;

/**
 * A key with a list of values.
 */
public class KeyValuesPair {

    protected String key;
    protected List<String> value;

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    /**
     * The live list: callers add to it.
     */
    public List<String> getValue() {
        // This getter never returns null. With no setter, an absent list and an empty one read
        // alike.
        if (value == null) {
            value = new ArrayList<String>();
        }
        return value;
    }
}

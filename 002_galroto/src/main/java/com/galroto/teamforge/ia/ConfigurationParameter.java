/*
 * Describes one parameter of an integrated application as plain fields, each with a getter and
 * setter. It is used in a Configuration's parameter list and in the GetConfigurationParameters
 * response.
 */
package com.galroto.teamforge.ia;

/**
 * One configuration parameter of an integrated application, with its value in defaultValue.
 */
public class ConfigurationParameter {

    protected String name;
    protected String title;
    protected String description;
    protected String defaultValue;
    /**
     * Both valueType and displayType are free strings, and nothing here checks their contents.
     */
    protected String valueType;
    protected String displayType;
    /**
     * Stays 0 when it is never set, as any Java int field does.
     */
    protected int maxLength;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String value) {
        this.valueType = value;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String value) {
        this.displayType = value;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int value) {
        this.maxLength = value;
    }
}

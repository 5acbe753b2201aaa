package com.jalvinex.sf.server.common.querygenerator.element;

/**
 * A field of a query's entity, named "&lt;entity&gt;.&lt;field path&gt;" (for example
 * "LinkPluggableComponent.project.id"), under an alias.
 */
public class FieldElement {

    private final String mEntity;

    private final String mFieldPath;

    private final String mAlias;

    public FieldElement(String field, String alias) {
        int dot = field.indexOf('.');
        mEntity = field.substring(0, dot);
        mFieldPath = field.substring(dot + 1);
        mAlias = alias;
    }

    public String getEntity() {
        return mEntity;
    }

    /**
     * @return the field's path within its entity, for example "project.id"
     */
    public String getFieldPath() {
        return mFieldPath;
    }

    public String getAlias() {
        return mAlias;
    }
}

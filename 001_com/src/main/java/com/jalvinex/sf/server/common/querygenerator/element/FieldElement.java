package com.jalvinex.sf.server.common.querygenerator.element;

/**
 * A field of a query's entity, named "&lt;entity&gt;.&lt;field path&gt;" (for example
 * "LinkPluggableComponent.project.id").
 */
public class FieldElement {

    private final String mEntity;

    private final String mFieldPath;

    public FieldElement(String field) {
        // Splits at the first dot only: "LinkPluggableComponent.project.id" gives entity
        // "LinkPluggableComponent" and path "project.id". A name without a dot throws.
        int dot = field.indexOf('.');
        mEntity = field.substring(0, dot);
        mFieldPath = field.substring(dot + 1);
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
}

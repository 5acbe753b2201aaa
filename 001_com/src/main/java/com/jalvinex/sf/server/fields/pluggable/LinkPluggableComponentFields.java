package com.jalvinex.sf.server.fields.pluggable;

/**
 * The fields of the entity LinkPluggableComponent (a project's link to an integrated
 * application), as queries name them.
 */
public class LinkPluggableComponentFields {

    public static final String ENTITY = "LinkPluggableComponent";

    /** The linked project. */
    public Reference project() {
        // project().id() yields "LinkPluggableComponent.project.id", the "<entity>.<field path>"
        // form that Query.addMember expects.
        return new Reference(ENTITY + ".project");
    }

    /** The linked integrated application. */
    public Reference pluggableId() {
        return new Reference(ENTITY + ".pluggableId");
    }

    /**
     * A field that refers to another entity's row.
     */
    public static class Reference {

        private final String mField;

        /**
         * Package-private, so only classes of this package build references.
         */
        Reference(String field) {
            mField = field;
        }

        /** The id of the row referred to. */
        public String id() {
            return mField + ".id";
        }
    }
}

package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

/**
 * A where-clause that compares a field with a value.
 */
public class EqualityClause {

    /** The field's value equals the given one. */
    public static final int EQUAL = 0;

    /** The field's value differs from the given one. */
    public static final int NOT_EQUAL = 1;

    private final FieldElement mField;

    private final int mOperator;

    private final Object mValue;

    /**
     * @param operator EQUAL or NOT_EQUAL
     */
    public EqualityClause(FieldElement field, int operator, Object value) {
        // Any other int is rejected here, so matches only ever sees EQUAL or NOT_EQUAL.
        if (operator != EQUAL && operator != NOT_EQUAL) {
            throw new IllegalArgumentException("Not an equality operator: " + operator);
        }
        mField = field;
        mOperator = operator;
        mValue = value;
    }

    public FieldElement getField() {
        return mField;
    }

    /**
     * @return whether a row whose field holds the given value is kept
     */
    public boolean matches(Object fieldValue) {
        // A null value matches only a null field value; otherwise the given value's equals
        // decides.
        boolean equal = mValue == null ? fieldValue == null : mValue.equals(fieldValue);
        // NOT_EQUAL inverts the test. With value "a" and field "b", equal is false, so the row is
        // kept.
        return equal == (mOperator == EQUAL);
    }
}

/*
 * Defines a fixed set of fault summary ids as shared constant instances, and the private
 * constructor means the public static final fields are the only instances. Each instance holds one
 * id string. There is no equals override, so two summaries are equal only when they are the same
 * constant. WebServiceFault puts a summary's toString text in front of the cause message when it
 * builds a fault string.
 */
package com.galroto.ce.soap60.fault;

/**
 * This is a type safe enumeration class that lists the valid FaultSummary ids.
 * 
 */
public class FaultSummary {
    /**
     * The raw id text, set once by the constructor and never changed.
     */
    private String mSummaryId;

    /**
     * Private, so new ids can be added only as constants inside this class.
     */
    private FaultSummary(String summaryId) {
        mSummaryId = summaryId;
    }

    /**
     * Wraps the id in square brackets, so DUPLICATE_FIELD prints as "[DUPLICATE_FIELD]".
     */
    public String toString() {
        return "[" + mSummaryId + "]";
    }

    public static final FaultSummary INVALID_FIELD_VALUE_LENGTH = new FaultSummary(
            "INVALID_FIELD_VALUE_LENGTH");

    public static final FaultSummary DUPLICATE_FIELD_VALUE = new FaultSummary(
            "DUPLICATE_FIELD_VALUE");

    public static final FaultSummary INVALID_FIELD_VALUE = new FaultSummary(
            "INVALID_FIELD_VALUE");

    public static final FaultSummary REQUIRED_FIELD_MISSING = new FaultSummary(
            "REQUIRED_FIELD_MISSING");

    public static final FaultSummary INVALID_DEFAULT_VALUE = new FaultSummary(
            "INVALID_DEFAULT_VALUE");

    public static final FaultSummary INVALID_FIELD_OPTIONS_REQUIRED_DISABLED = new FaultSummary(
            "INVALID_FIELD_OPTIONS_REQUIRED_DISABLED");

    public static final FaultSummary DUPLICATE_FIELD = new FaultSummary(
            "DUPLICATE_FIELD");

    public static final FaultSummary MAX_NUMBER_FLEX_FIELDS_REACHED = new FaultSummary(
            "MAX_NUMBER_FLEX_FIELDS_REACHED");

    public static final FaultSummary ILLEGAL_FIELD_VALUE = new FaultSummary(
            "ILLEGAL_FIELD_VALUE");

    public static final FaultSummary INVALID_OPTION_DISABLE_IN_USE_FIELD = new FaultSummary(
            "INVALID_OPTION_DISABLE_IN_USE_FIELD");

    public static final FaultSummary INVALID_OPTION_FLAG_FIELD_HIERARCHY = new FaultSummary(
            "INVALID_OPTION_FLAG_FIELD_HIERARCHY");

    public static final FaultSummary INVALID_OPTION_DISABLE_RESERVED_FIELD = new FaultSummary(
            "INVALID_OPTION_DISABLE_RESERVED_FIELD");
    
    public static final FaultSummary INVALID_OPTION_INVALID_USER_FILTER_VALUE = new FaultSummary(
    		"INVALID_OPTION_INVALID_USER_FILTER_VALUE");
     
    public static final FaultSummary INVALID_FIELD_USER_CONTEXT = new FaultSummary(
    		"INVALID_FIELD_USER_CONTEXT");

    public static final FaultSummary INVALID_FIELD_PATTERN = new FaultSummary(
            "INVALID_FIELD_PATTERN");

    public static final FaultSummary INVALID_PARENT_FIELD = new FaultSummary(
            "INVALID_PARENT_FIELD");

}

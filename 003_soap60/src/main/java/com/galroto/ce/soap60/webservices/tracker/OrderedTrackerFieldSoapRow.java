/*
 * One entry in a tracker's ordered field layout, combining the layout columns (id, label, display
 * order) with the settings of the field it shows, if there is one. Its values mix strings, flags,
 * counts, a list of selectable TrackerFieldValueSoapDO values, and a parent field link with a map
 * of values. An entry without a field leaves the field columns at their defaults: null for
 * objects, 0 for ints and false for booleans. A reader therefore cannot tell an unset flag from a
 * false one.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.types.SoapNamedValues;

import java.io.Serializable;

/**
 * One entry of a tracker's field layout. A layout entry without a field fills only the layout
 * columns.
 */
public class OrderedTrackerFieldSoapRow implements Serializable {

  private String mLayoutId;

  private String mLabel;

  private String mFieldName;

  /**
   * The sort key of the entry within the layout; the bean does not check that entries have
   * distinct orders.
   */
  private int mDisplayOrder;

  private String mFolderId;

  /**
   * Null for a layout-only entry, whose field columns stay unset.
   */
  private String mFieldId;

  /**
   * A display type name as a string. TrackerFieldSoapDOMarshaler.RMI_TO_SOAP_FIELD_DISPLAY_TYPE
   * holds the names TEXT, DROPDOWN, MULTISELECT, USER, DATE and FOLDER for the server's display
   * types.
   */
  private String mFieldDisplayType;

  private String mDefaultTextValue;

  /**
   * User names rather than user keys. TrackerSoapUtil.convUserIdToUserName turns an array of keys
   * into names in the same order, and null into null.
   */
  private String[] mDefaultUsernames;

  private boolean mDisabled;

  /**
   * Display lines and display size are plain ints with no range checks, and 0 when unset.
   */
  private int mDisplayLines;

  private int mDisplaySize;

  private String mHelpText;

  private boolean mHiddenOnCreate;

  /**
   * Stored as given; the bean neither compiles nor checks the pattern.
   */
  private String mPattern;

  private boolean mRequired;

  private String mUserFilter;

  private String mValueType;

  /**
   * Each element carries a value's GUID and text, as TrackerFieldValueSoapDOMarshaler fills them;
   * the field is null rather than empty when not set.
   */
  private TrackerFieldValueSoapDO[] mFieldValues;

  /**
   * Together with mParentChildfieldValueMap, this links the field to a parent field; both are null
   * when unset.
   */
  private String mParentFieldId;

  private SoapNamedValues mParentChildfieldValueMap;

  public String getLayoutId() {
    return mLayoutId;
  }

  public void setLayoutId(String layoutId) {
    mLayoutId = layoutId;
  }

  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String label) {
    mLabel = label;
  }

  public String getFieldName() {
    return mFieldName;
  }

  public void setFieldName(String fieldName) {
    mFieldName = fieldName;
  }

  public int getDisplayOrder() {
    return mDisplayOrder;
  }

  public void setDisplayOrder(int displayOrder) {
    mDisplayOrder = displayOrder;
  }

  public String getFolderId() {
    return mFolderId;
  }

  public void setFolderId(String folderId) {
    mFolderId = folderId;
  }

  public String getFieldId() {
    return mFieldId;
  }

  public void setFieldId(String fieldId) {
    mFieldId = fieldId;
  }

  public String getFieldDisplayType() {
    return mFieldDisplayType;
  }

  public void setFieldDisplayType(String fieldDisplayType) {
    mFieldDisplayType = fieldDisplayType;
  }

  public String getDefaultTextValue() {
    return mDefaultTextValue;
  }

  public void setDefaultTextValue(String defaultTextValue) {
    mDefaultTextValue = defaultTextValue;
  }

  public String[] getDefaultUsernames() {
    return mDefaultUsernames;
  }

  public void setDefaultUsernames(String[] defaultUsernames) {
    mDefaultUsernames = defaultUsernames;
  }

  /**
   * The boolean getters use the get prefix, which bean introspection accepts, so the SOAP
   * properties are disabled, hiddenOnCreate and required.
   */
  public boolean getDisabled() {
    return mDisabled;
  }

  public void setDisabled(boolean disabled) {
    mDisabled = disabled;
  }

  public int getDisplayLines() {
    return mDisplayLines;
  }

  public void setDisplayLines(int displayLines) {
    mDisplayLines = displayLines;
  }

  public int getDisplaySize() {
    return mDisplaySize;
  }

  public void setDisplaySize(int displaySize) {
    mDisplaySize = displaySize;
  }

  public String getHelpText() {
    return mHelpText;
  }

  public void setHelpText(String helpText) {
    mHelpText = helpText;
  }

  public boolean getHiddenOnCreate() {
    return mHiddenOnCreate;
  }

  public void setHiddenOnCreate(boolean hiddenOnCreate) {
    mHiddenOnCreate = hiddenOnCreate;
  }

  public String getPattern() {
    return mPattern;
  }

  public void setPattern(String pattern) {
    mPattern = pattern;
  }

  public boolean getRequired() {
    return mRequired;
  }

  public void setRequired(boolean required) {
    mRequired = required;
  }

  public String getUserFilter() {
    return mUserFilter;
  }

  public void setUserFilter(String userFilter) {
    mUserFilter = userFilter;
  }

  public String getValueType() {
    return mValueType;
  }

  public void setValueType(String valueType) {
    mValueType = valueType;
  }

  public TrackerFieldValueSoapDO[] getFieldValues() {
    return mFieldValues;
  }

  public void setFieldValues(TrackerFieldValueSoapDO[] fieldValues) {
    mFieldValues = fieldValues;
  }

  public String getParentFieldId() {
    return mParentFieldId;
  }

  public void setParentFieldId(String parentFieldId) {
    mParentFieldId = parentFieldId;
  }

  public SoapNamedValues getParentChildfieldValueMap() {
    return mParentChildfieldValueMap;
  }

  public void setParentChildfieldValueMap(SoapNamedValues parentChildfieldValueMap) {
    mParentChildfieldValueMap = parentChildfieldValueMap;
  }
}

/*
 * Mutable description of one tracker field. It holds identity and name, display settings (line
 * count, size, help text), default text and default users, and validation settings (pattern,
 * required, disabled, user filter, value type). It also holds its choice values and an optional
 * parent field. Setters store arguments as given, so both arrays stay shared with the caller, and
 * later changes to them show through the getters. mParentField links to another FieldDO, so fields
 * can form a chain of parents, and this class does not check that chain for loops.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.UserKey;

/** A tracker field; the display type is one of the FieldDisplayType constants. */
public class FieldDO {
  private FieldKey mId;
  private String mName;
  private String mFieldDisplayType;
  private String mDefaultTextValue;
  /**
   * These boolean flags default to false, and the int sizes below default to 0, until their
   * setters run.
   */
  private boolean mIsDisabled;
  private int mDisplayLines;
  private int mDisplaySize;
  private String mHelpText;
  private boolean mIsHiddenOnCreate;
  /**
   * The pattern is stored as a plain string; nothing in this class compiles or checks it.
   */
  private String mPattern;
  private boolean mIsRequired;
  private String mUserFilter;
  private String mValueType;
  /**
   * The array is stored by reference, and null and empty arrays are both kept exactly as given.
   */
  private FieldValueDO[] mFieldValues;
  private UserKey[] mDefaultUserKeys;
  /**
   * This holds a whole FieldDO rather than just its key, so walking up the chain reads the
   * parent's own settings directly.
   */
  private FieldDO mParentField;

  public FieldKey getId() {
    return mId;
  }

  public void setId(FieldKey id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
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

  public boolean getIsDisabled() {
    return mIsDisabled;
  }

  public void setIsDisabled(boolean isDisabled) {
    mIsDisabled = isDisabled;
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

  public boolean getIsHiddenOnCreate() {
    return mIsHiddenOnCreate;
  }

  public void setIsHiddenOnCreate(boolean isHiddenOnCreate) {
    mIsHiddenOnCreate = isHiddenOnCreate;
  }

  public String getPattern() {
    return mPattern;
  }

  public void setPattern(String pattern) {
    mPattern = pattern;
  }

  public boolean getIsRequired() {
    return mIsRequired;
  }

  public void setIsRequired(boolean isRequired) {
    mIsRequired = isRequired;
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

  public FieldValueDO[] getFieldValues() {
    return mFieldValues;
  }

  public void setFieldValues(FieldValueDO[] fieldValues) {
    mFieldValues = fieldValues;
  }

  public UserKey[] getDefaultUserKeys() {
    return mDefaultUserKeys;
  }

  public void setDefaultUserKeys(UserKey[] defaultUserKeys) {
    mDefaultUserKeys = defaultUserKeys;
  }

  public FieldDO getParentField() {
    return mParentField;
  }

  public void setParentField(FieldDO parentField) {
    mParentField = parentField;
  }

  /**
   * Returns the same value as getId, since both read mId, so the two never differ.
   */
  public FieldKey key() {
    return mId;
  }
}

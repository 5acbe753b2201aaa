package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldValueKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects which child values belong to which value of a parent field, in the order they are
 * added.
 */
public class FieldValueHierarchyHelper {
  private final FieldDO mParentField;
  /**
   * A LinkedHashMap keeps parent keys in the order of their first addRelationship call. A null
   * parent key is also accepted.
   */
  private final Map<FieldValueKey, List<String>> mChildValues =
      new LinkedHashMap<FieldValueKey, List<String>>();

  public FieldValueHierarchyHelper(FieldDO parentField) {
    mParentField = parentField;
  }

  public void addRelationship(FieldValueKey parentValueKey, String childValue) {
    List<String> values = mChildValues.get(parentValueKey);
    // The first child of a parent creates that parent's list. Later children of the same parent
    // append to it.
    if (values == null) {
      values = new ArrayList<String>();
      mChildValues.put(parentValueKey, values);
    }
    // Duplicates are kept. Adding the same child value twice lists it twice.
    values.add(childValue);
  }

  public FieldDO getParentField() {
    return mParentField;
  }

  /** Child values by the key of their parent value. */
  public Map<FieldValueKey, List<String>> getChildValues() {
    // Returns the live map, not a copy. Changes made through it change this helper.
    return mChildValues;
  }
}

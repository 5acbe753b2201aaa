/*
 * Mutable bean placing one field in a folder's layout: the entry's own key, the folder key, the
 * field key, the field's label and name, and a display order.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;

/** The place of one field in a folder's layout. */
public class FolderLayoutDO {
  private ObjectKey mKey;
  private FolderKey mFolderKey;
  private FieldKey mFieldId;
  private String mFieldLabel;
  /**
   * Label and name are copies held next to mFieldId, and nothing in this class keeps them in step
   * with the field itself.
   */
  private String mFieldName;
  /**
   * This is a primitive int, so an unset order reads as 0.
   */
  private int mDisplayOrder;

  public ObjectKey getKey() {
    return mKey;
  }

  public void setKey(ObjectKey key) {
    mKey = key;
  }

  public FolderKey getFolderKey() {
    return mFolderKey;
  }

  public void setFolderKey(FolderKey folderKey) {
    mFolderKey = folderKey;
  }

  public FieldKey getFieldId() {
    return mFieldId;
  }

  public void setFieldId(FieldKey fieldId) {
    mFieldId = fieldId;
  }

  public String getFieldLabel() {
    return mFieldLabel;
  }

  public void setFieldLabel(String fieldLabel) {
    mFieldLabel = fieldLabel;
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
}

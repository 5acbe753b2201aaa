package com.jalvinex.sf.server.services.field;

/** A value of a child field that belongs to a value of its parent field. */
public class FieldValueRelationshipDO {
  private FieldValueDO mParent;
  private FieldValueDO mChild;

  /**
   * Both ends are fixed at construction, since there are no setters.
   */
  public FieldValueRelationshipDO(FieldValueDO parent, FieldValueDO child) {
    mParent = parent;
    mChild = child;
  }

  public FieldValueDO getParent() {
    return mParent;
  }

  public FieldValueDO getChild() {
    return mChild;
  }
}

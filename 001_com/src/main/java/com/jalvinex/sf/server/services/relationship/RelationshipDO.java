/*
 * Holds a relationship as two ObjectKey ends plus its kind and forward description. getType
 * reports the relationship object type.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RelationshipType;

/** A relationship from an origin object to a target object. */
public class RelationshipDO extends ObjectDO {
  /**
   * Neither key is checked here. Both stay null until set, and nothing stops origin and target
   * from being the same key.
   */
  private ObjectKey mOriginKey;
  private ObjectKey mTargetKey;
  /**
   * RelationType does not override equals, so two instances with the same name are unequal by
   * equals. Compare the relationship kind through getName() instead.
   */
  private RelationType mRelationType;
  private String mForwardDescription;

  @Override
  public ObjectType getType() {
    return RelationshipType.getType();
  }

  public ObjectKey getOriginKey() {
    return mOriginKey;
  }

  public void setOriginKey(ObjectKey originKey) {
    mOriginKey = originKey;
  }

  public ObjectKey getTargetKey() {
    return mTargetKey;
  }

  public void setTargetKey(ObjectKey targetKey) {
    mTargetKey = targetKey;
  }

  public RelationType getRelationType() {
    return mRelationType;
  }

  public void setRelationType(RelationType relationType) {
    mRelationType = relationType;
  }

  public String getForwardDescription() {
    return mForwardDescription;
  }

  public void setForwardDescription(String forwardDescription) {
    mForwardDescription = forwardDescription;
  }
}

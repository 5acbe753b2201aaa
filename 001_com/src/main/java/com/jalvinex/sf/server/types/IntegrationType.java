package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

/** The object type of the external systems (integrations) and its operations. */
public class IntegrationType {
  private IntegrationType() {
  }

  public static ObjectType getType() {
    return ObjectType.INTEGRATION;
  }

  public static class CATEGORY_EDIT {
    /**
     * Ids with prefix "exsy" resolve to this type and get an ExternalSystemKey.
     */
    public static final Operation EDIT_SCM = getType().findOperationByName("edit.editscm");
  }
}

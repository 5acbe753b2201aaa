/*
 * Holder for the artifact object type; its view operation is resolved only when CATEGORY_VIEW is
 * first initialized.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.access.rbac.Operation;

public class ArtifactType {
  private ArtifactType() {
  }

  public static ObjectType getType() {
    return ObjectType.ARTIFACT;
  }

  public static class CATEGORY_VIEW {
    public static final Operation VIEW = getType().findOperationByName("view.view");
  }
}

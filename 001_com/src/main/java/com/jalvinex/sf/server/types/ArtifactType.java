package com.jalvinex.sf.server.types;

public class ArtifactType {
  private ArtifactType() {
  }

  public static ObjectType getType() {
    return ObjectType.ARTIFACT;
  }
}

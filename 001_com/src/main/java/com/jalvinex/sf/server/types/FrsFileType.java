package com.jalvinex.sf.server.types;

/** The object type file release file (an item of a release). */
public class FrsFileType {
  private FrsFileType() {
  }

  public static ObjectType getType() {
    // Ids with prefix "frs" resolve here and get a plain ItemKey.
    return ObjectType.FRS_FILE;
  }
}

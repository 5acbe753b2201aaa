/*
 * A bean wrapping the artifact rows of a list; unlike the SCM lists, it has no
 * registerTypeMappings of its own.
 */
package com.galroto.ce.soap60.webservices.tracker;

import java.io.Serializable;

/**
 * A list of artifact rows.
 */
public class ArtifactSoapList implements Serializable {

  private ArtifactSoapRow[] mDataRows;

  public ArtifactSoapRow[] getDataRows() {
    return mDataRows;
  }

  public void setDataRows(ArtifactSoapRow[] dataRows) {
    mDataRows = dataRows;
  }
}

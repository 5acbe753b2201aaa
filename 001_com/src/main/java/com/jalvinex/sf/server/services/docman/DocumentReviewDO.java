/*
 * Mutable holder for a single DocumentVersionKey, which stays null until setDocumentVersionKey is
 * called; it keeps no other state.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.types.DocumentVersionKey;

public class DocumentReviewDO {
  private DocumentVersionKey mDocumentVersionKey;

  public DocumentVersionKey getDocumentVersionKey() {
    return mDocumentVersionKey;
  }

  public void setDocumentVersionKey(DocumentVersionKey documentVersionKey) {
    mDocumentVersionKey = documentVersionKey;
  }
}

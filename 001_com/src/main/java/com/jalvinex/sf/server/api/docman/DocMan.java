/*
 * Reads a document review's data or a document's data, each looked up by a key in a user session,
 * and throws NoSuchObjectException when the key finds nothing.
 */
package com.jalvinex.sf.server.api.docman;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The document manager: documents, their versions and reviews.
 */
public interface DocMan {

  /**
   * The review is found by its own key.
   */
  DocumentReviewDO getDocumentReviewData(UserSessionKey sessionKey, DocumentReviewKey reviewKey)
    throws NoSuchObjectException;

  /**
   * The document is found by a version key.
   */
  DocumentDO getDocumentData(UserSessionKey sessionKey, DocumentVersionKey versionKey)
    throws NoSuchObjectException;
}

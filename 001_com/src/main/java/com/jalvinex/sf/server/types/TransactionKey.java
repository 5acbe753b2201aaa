/*
 * Typed key of a transaction, holding a guid through GuidKey.
 */
package com.jalvinex.sf.server.types;

public class TransactionKey extends GuidKey {
  public TransactionKey(String guid) {
    super(guid);
  }
}

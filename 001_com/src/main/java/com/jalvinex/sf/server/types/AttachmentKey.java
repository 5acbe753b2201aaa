/*
 * Attachment key; ObjectType maps prefix "atch" here, and createObjectKey calls this constructor.
 */
package com.jalvinex.sf.server.types;

public class AttachmentKey extends ObjectKey {
  public AttachmentKey(String guid) {
    super(guid);
  }
}

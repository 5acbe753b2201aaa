/*
 * SfException subtype with a message and, optionally, a cause, both passed unchanged to the
 * superclass.
 */
package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.common.SfException;

public class IlLegalGroupMemberAddException extends SfException {
  public IlLegalGroupMemberAddException(String message) {
    super(message);
  }

  public IlLegalGroupMemberAddException(String message, Throwable cause) {
    super(message, cause);
  }
}

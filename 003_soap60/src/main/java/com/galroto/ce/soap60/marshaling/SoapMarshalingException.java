package com.galroto.ce.soap60.marshaling;

/**
 * Thrown when a value cannot be converted between its SOAP and server forms.
 */
public class SoapMarshalingException extends RuntimeException {

  /**
   * This exception is unchecked, so callers of a marshaler need not catch it.
   */
  public SoapMarshalingException(String message) {
    super(message);
  }

  public SoapMarshalingException(String message, Throwable cause) {
    super(message, cause);
  }
}

package com.galroto.ce.soap60.marshaling;

/**
 * Converts between a SOAP bean and the server data object it stands for.
 */
public interface SoapMarshaler {

  /**
   * Gives the server form of a SOAP bean; rmiToSoap does the reverse.
   */
  Object soapToRmi(Object soap) throws SoapMarshalingException;

  Object rmiToSoap(Object rmi) throws SoapMarshalingException;

  /**
   * True when one instance may serve every caller.
   */
  boolean isStateless();
}

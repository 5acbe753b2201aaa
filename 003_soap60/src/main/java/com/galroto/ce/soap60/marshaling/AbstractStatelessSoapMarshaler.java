package com.galroto.ce.soap60.marshaling;

/**
 * A default abstract implementation of the SoapMarshaller
 * that reports itself as stateless.
 * 
 *
 */
public abstract class AbstractStatelessSoapMarshaler
			implements SoapMarshaler {

	/**
	 * @see SoapMarshaler#isStateless()
	 */
	public boolean isStateless() {
		// Subclasses that keep per-instance state must override this to return false, as
		// FieldValueMapMarshaler does.
		return true;
	}

}

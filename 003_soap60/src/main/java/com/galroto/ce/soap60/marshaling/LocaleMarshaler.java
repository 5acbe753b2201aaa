package com.galroto.ce.soap60.marshaling;

import java.util.Locale;

/**
 * @def-Marshaler
 * @partial-marshaler
 */
public class LocaleMarshaler extends AbstractStatelessSoapMarshaler {

	/**
	 * Created eagerly. One instance serves every caller because there are no instance fields.
	 */
	private static LocaleMarshaler smSingleton = new LocaleMarshaler();

	private LocaleMarshaler() {}
	
	public static LocaleMarshaler getInstance() {
		return smSingleton;
	}
	
	public Object soapToRmi(Object soap) throws SoapMarshalingException {
		// soap does not allow us to represent the locale as anything other than a String
		String localeString = (String) soap;
		
		// Language, country and variant are split at the underscores, e.g. "en_US".
		String[] parts = localeString.split("_", 3);
		return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
	}
	
	public Object rmiToSoap(Object rmi) throws SoapMarshalingException {
		Locale locale = (Locale) rmi;
		
		// Language and country are joined with an underscore, e.g. "en_US".
		return locale.toString();
	}

	/**
	 * This is stateless so that it may be a public singleton.
	 * 
	 */
	public boolean isStateless() {
		return true;
	}
	
}

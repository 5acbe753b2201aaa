package com.galroto.ce.soap60.types;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.types.ItemPath;

/**
 * 
 * This class is stateless so that it may serve as a singleton.
 * 
 * @def-Marshaler
 * @partial-marshaler
 */
public class ItemPathMarshaler extends AbstractStatelessSoapMarshaler {

	/**
	 * Created eagerly. One instance serves every caller because there are no instance fields.
	 */
	private static ItemPathMarshaler smSingleton = new ItemPathMarshaler();

	private ItemPathMarshaler() {}
	
	public static ItemPathMarshaler getInstance() {
		return smSingleton;
	}
	
	public Object soapToRmi(Object ipObj) throws SoapMarshalingException {
		// Null maps to null in both directions.
		if (ipObj == null) {
			return null;
		} else {
			// soap does not allow us to represent the ItemPath as anything 
			// other than a String
			String ipString = (String) ipObj;
			                     
			// Parsing is left to ItemPath. rmiToSoap sends back the string from getPathString.
			return ItemPath.createItemPathFromString(ipString);
		}
	}
	
	public Object rmiToSoap(Object o) throws SoapMarshalingException {
		if (o == null) {
			return null;
		} else {
			ItemPath ip = (ItemPath) o;
			
			return ip.getPathString();
		}
	}
	
}

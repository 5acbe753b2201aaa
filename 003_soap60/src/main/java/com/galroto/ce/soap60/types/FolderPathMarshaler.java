package com.galroto.ce.soap60.types;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.types.FolderPath;

/**
 * 
 * This class is stateless so that it may serve as a singleton.
 * 
 * @def-Marshaler
 * @partial-marshaler
 */
public class FolderPathMarshaler extends AbstractStatelessSoapMarshaler {

	/**
	 * Created eagerly. One instance serves every caller because there are no instance fields.
	 */
	private static FolderPathMarshaler smSingleton = new FolderPathMarshaler();

	private FolderPathMarshaler() {}
	
	public static FolderPathMarshaler getInstance() {
		return smSingleton;
	}
	
	public Object soapToRmi(Object fpObj) throws SoapMarshalingException {
		// Null maps to null in both directions.
		if (fpObj == null) {
			return null;
		} else {
			// soap does not allow us to represent the FolderPath as anything 
			// other than a String
			String fpString = (String) fpObj;
			
			// Parsing is left to FolderPath. rmiToSoap sends back the string from getPathString.
			return FolderPath.createFolderPathFromString(fpString);
		}
	}
	
	public Object rmiToSoap(Object o) throws SoapMarshalingException {
		if (o == null) {
			return null;
		} else {
			FolderPath fp = (FolderPath) o;
			
			return fp.getPathString();
		}
	}
	
}

package com.galroto.ce.soap60.types;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * 
 * This class is stateless so that it may serve as a singleton.
 * 
 * @def-Marshaler
 * @partial-marshaler
 */
public class ProjectPathMarshaler extends AbstractStatelessSoapMarshaler {

	/**
	 * Created eagerly. One instance serves every caller because there are no instance fields.
	 */
	private static ProjectPathMarshaler smSingleton = new ProjectPathMarshaler();

	private ProjectPathMarshaler() {}
	
	public static ProjectPathMarshaler getInstance() {
		return smSingleton;
	}
	
	public Object soapToRmi(Object ppObj) throws SoapMarshalingException {
		// Null maps to null in both directions.
		if (ppObj == null) {
			return null;
		} else {
			// soap does not allow us to represent the ProjectPath as anything 
			// other than a String
			String ppString = (String) ppObj;
			
			// Parsing is left to the ProjectPath constructor. rmiToSoap sends back the string from
			// getPathString.
			return new ProjectPath(ppString);
		}
	}
	
	public Object rmiToSoap(Object o) throws SoapMarshalingException {
		if (o == null) {
			return null;
		} else {
			ProjectPath pp = (ProjectPath) o;
			
			return pp.getPathString();
		}
	}
	
}

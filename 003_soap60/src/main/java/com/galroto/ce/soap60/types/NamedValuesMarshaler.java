/*
 * Converts between SoapNamedValues, which holds parallel arrays of name and value strings, and
 * NamedValues, using one shared eager instance. soapToRmi pairs the two arrays index by index into
 * a NamedValues. rmiToSoap walks its entry set and splits it back into two arrays, passing each
 * value through SoapSafeString.makeSafe. Null input returns null in both directions.
 */
package com.galroto.ce.soap60.types;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.SoapSafeString;
import com.jalvinex.sf.server.types.NamedValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class is stateless so that it may serve as a singleton.
 * 
 * @def-Marshaler
 * @partial-marshaler
 */
public class NamedValuesMarshaler extends AbstractStatelessSoapMarshaler {

	/**
	 * Created at class load and shared by all callers, which works because the class keeps no
	 * per-call state.
	 */
	private static NamedValuesMarshaler smSingleton = new NamedValuesMarshaler();

	private NamedValuesMarshaler() {}
	
	public static NamedValuesMarshaler getInstance() {
		return smSingleton;
	}
	
	public Object soapToRmi(Object soapValues) throws SoapMarshalingException {
		if (soapValues == null) {
			return null;
		} else {
			SoapNamedValues soapNamedValues = (SoapNamedValues) soapValues;
			
			String[] names = soapNamedValues.getNames();
			String[] values = soapNamedValues.getValues();
			
			//Check to see the strings and values passed in has the same number of
			//elements.
			if(names != null && values != null) {
				// Both arrays must be the same length. For example, 2 names with 3 values throws,
				// while a null array on either side returns null instead.
				if(names.length != values.length) {
					throw new SoapMarshalingException("SoapNamedValues: Name/value size conflict.");
				}
				NamedValues namedValues = new NamedValues();
				// Pairs are put in array order, so names[i] always goes with values[i].
				for(int i = 0; i < names.length; i++) {
					String name = names[i];
					String value = values[i];
					namedValues.put(name, value);
				}			
				return namedValues;
			} else {
				return null;
			}
		}
	}
	
	public Object rmiToSoap(Object o) throws SoapMarshalingException {
		if (o == null) {
			return null;
		} else {			
			NamedValues namedValues = (NamedValues) o;
			List keys = new ArrayList();
			List values = new ArrayList();
			Set entrySet = namedValues.entrySet();
			Iterator iterator = entrySet.iterator();
			while(iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				keys.add(entry.getKey());
				// Each value is cast to String, so a non-String entry fails with
				// ClassCastException.
				values.add(SoapSafeString.makeSafe((String)entry.getValue()));
			}

			SoapNamedValues soapValues = new SoapNamedValues();
			
			// Keys and values are added in the same loop, so the two output arrays stay
			// index-aligned.
			soapValues.setNames((String[]) keys.toArray(new String[0]));
			soapValues.setValues((String[]) values.toArray(new String[0]));
			
			return soapValues;
		}
	}
	
    
}

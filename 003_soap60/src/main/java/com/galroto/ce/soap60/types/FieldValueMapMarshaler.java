/*
 * Converts between SOAP field values and ValueMap. The SOAP form is three parallel arrays of
 * names, values and type tags ("String", "Date", "User"). User values are translated through
 * TrackerSoapUtil using the session key that each instance holds: usernames become user keys on
 * the way in, and user keys become usernames on the way out. soapToRmi first groups repeated names
 * into lists and only then fills the ValueMap. rmiToSoap flattens each map entry into one triple
 * per array element.
 */
package com.galroto.ce.soap60.types;

import com.galroto.ce.soap60.fault.NoSuchObjectFault;
import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.galroto.ce.soap60.webservices.SoapSafeString;
import com.galroto.ce.soap60.webservices.tracker.TrackerSoapUtil;
import com.jalvinex.sf.server.services.field.UserValueDO;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @def-Marshaler
 * @partial-marshaler
 */
public class FieldValueMapMarshaler extends AbstractStatelessSoapMarshaler {

    /**
     * Passed to TrackerSoapUtil in both directions, so the name and ID lookups run in the caller's
     * session.
     */
    private UserSessionKey mSessionKey;
    
    private FieldValueMapMarshaler(UserSessionKey key) {
        mSessionKey = key;
    }
    
    /**
     * Builds a new instance on every call, unlike the singleton marshalers, because each instance
     * carries its caller's session key.
     */
    public static FieldValueMapMarshaler getInstance(UserSessionKey key) {
        return new FieldValueMapMarshaler(key);
    }

    /**
     * A null input gives a null result. Any object other than SoapFieldValues fails the cast with
     * ClassCastException.
     */
    public Object soapToRmi(Object soap) throws SoapMarshalingException {
        if (soap == null) {
            return null;
        }
        return convertFromSoapFieldValues((SoapFieldValues)soap);    
    }
    
    /**
     * Reads three parallel arrays of names, values and types. Returns null if names or values are
     * null, and throws if types are null or the three lengths differ.
     */
    private ValueMap convertFromSoapFieldValues(SoapFieldValues values) {
        String[] fieldNames = values.getNames();
        Object[] fieldValues = values.getValues();
        String[] types = values.getTypes();
        
        //Check to see the strings and values passed in has the same number of
        //elements.
        if (fieldNames != null && fieldValues != null) {
            // Types must be present and all three lengths must match. For example, 3 names, 3
            // values and 2 types falls through to the size-conflict exception.
            if (fieldNames.length == fieldValues.length && 
                   types != null && fieldNames.length == types.length) {
                Map tempMap = new HashMap();
                Map typeMap = new HashMap();
                //Because once you convert from a Soap String/Object pair 
                //to a ValueMap that has a Map<String, String[]>, you cannot 
                //add multiple values for the 2 fields. To get around this 
                //issue we create a temporary map which maps String->List<Object>.  
                //Until all the (String,Object) pairs are read into the 
                //temporary map we will not be able to construct the ValueMap 
                //accurately. 
                for (int i=0; i < fieldNames.length; i++) {
                    String fieldName = fieldNames[i];            
                    Object fieldValue = fieldValues[i];
                    // Repeated names are collected into one list in array order. For example,
                    // names [a,a,b] with values [x,y,z] give a→[x,y] and b→[z].
                    List fieldList = (List)tempMap.get(fieldName);
                    if(fieldList == null) {
                        fieldList = new ArrayList();
                    }
                    fieldList.add(fieldValue);
                    tempMap.put(fieldName, fieldList);
                    // For a repeated name, the type at its last occurrence wins, because each put
                    // overwrites the earlier entry.
                    typeMap.put(fieldName, types[i]);
                }
                ValueMap valueMap = new ValueMap();
                // HashMap iteration order is unspecified, so the order in which names reach the
                // ValueMap is not predictable.
                Iterator it = tempMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry)it.next();
                    String name = (String)entry.getKey();
                    List value = (List)entry.getValue();
                    Object type = typeMap.get(name);
                    // Only the first value of a Date field is used, so further dates under the
                    // same name are dropped.
                    if ("Date".equals(type)) {
                        valueMap.putDate(name, TrackerSoapUtil.getDateFromValue(value.get(0)));
                    } else if ("User".equals(type)) {
                        // Every value must be a String. Any other object fails the array copy with
                        // ArrayStoreException, reported as a marshaling error.
                        try {
                            // Passing a String[] to toArray makes the array copy type-checked,
                            // which is what raises ArrayStoreException for non-String values.
                            String[] valueArray = (String[]) value.toArray(new String[value.size()]); 
                            UserKey[] keyArray = 
                                TrackerSoapUtil.convUsernameToUserId(mSessionKey, valueArray);
                            valueMap.putUserKeys(name, keyArray);
                        } catch (NoSuchObjectFault nsof) {
                            // An unknown username ends the whole conversion rather than skipping
                            // that one value.
                            throw new SoapMarshalingException("Invalid Username", nsof);
                        } catch (ArrayStoreException e) {
                            throw new SoapMarshalingException("User values must be strings", e);
                        }
                    } else if ("String".equals(type)) { 
                        // Values of any other type are ignored
                        valueMap.putValues(name, (String[])value.toArray(new String [value.size()]));
                    }
                }
                return valueMap;
            } else {
                // Also reached when types is null, not just when the lengths differ.
                throw new SoapMarshalingException("SoapNamedValues: Name/value size conflict.");
            }
        } else {
            // If names or values are missing, the result is null rather than an error.
            return null;
        }
    }

    public Object rmiToSoap(Object rmi) throws SoapMarshalingException {
        if (rmi == null) {
            return null;
        }
		ValueMap values = (ValueMap)rmi;
		List keys = new ArrayList();
		List myValues = new ArrayList();
		List types = new ArrayList();
		Set entrySet = values.entrySet();
		Iterator iterator = entrySet.iterator();
		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
		    // Only String[], Date[], UserKey[] and UserValueDO[] values are emitted. An entry of
		    // any other type produces no triple and vanishes from the result.
		    if (entry.getValue() instanceof String[]) {
		        String[] stringValues = (String[])entry.getValue();        
		        // An empty array still produces one triple with a null value, so the field name
		        // reaches the client.
		        if (stringValues != null && stringValues.length != 0) {
					for (int i = 0; i < stringValues.length; i++) {
					    String val = stringValues[i];
						keys.add(entry.getKey());
						// Only string values pass through makeSafe. Dates and usernames are sent
						// unchanged.
						myValues.add(SoapSafeString.makeSafe(val));
						types.add("String");
					}
		        } else {
		            keys.add(entry.getKey());
		            myValues.add(null);                
		            types.add("String");
		        }
			} else if (entry.getValue() instanceof Date[]) {
			    Date[] dateValues = (Date[])entry.getValue();
			    if (dateValues != null && dateValues.length != 0) {
			        for (int i = 0; i < dateValues.length; i++) {
			            Date value = dateValues[i];
			            keys.add(entry.getKey());
			            myValues.add(value);
			            types.add("Date");
			        }
			    } else {
			        keys.add(entry.getKey());
			        myValues.add(null);                
			        types.add("Date");
			    }
			} else if (entry.getValue() instanceof UserKey[]) {
                String[] usernameValues = null;
		        try {
		            // Looks up usernames with the session key. A NoSuchObjectFault becomes a
		            // marshaling error that carries only the fault's text.
		            usernameValues = TrackerSoapUtil.convUserIdToUserName(mSessionKey,
		                    (UserKey[])entry.getValue());
		        } catch (NoSuchObjectFault nsof ) {
		            throw new SoapMarshalingException(nsof.getFaultString());
		        }
			    if (usernameValues != null && usernameValues.length != 0) {
			        for (int i = 0; i < usernameValues.length; i++) {
			            String value = usernameValues[i];
			            keys.add(entry.getKey());
			            myValues.add(value);
			            types.add("User");
			        }
			    } else {
			        keys.add(entry.getKey());
			        myValues.add(null);                
			        types.add("User");
			    }
			} else if (entry.getValue() instanceof UserValueDO[]) {
			    UserValueDO[] userValueDOValues = (UserValueDO[])entry.getValue();
			    if (userValueDOValues != null && userValueDOValues.length != 0) {
			        for (int i = 0; i < userValueDOValues.length; i++) {
			            keys.add(entry.getKey());
			            // UserValueDO already carries a username, so no lookup is needed, unlike
			            // the UserKey branch.
			            myValues.add(userValueDOValues[i].getUsername());
			            types.add("User");
			        }
			    } else {
			        keys.add(entry.getKey());
			        myValues.add(null);                
			        types.add("User");
			    }
			}            
		}
		// For example, {a:["x","y"], d:Date[0]} gives names [a,a,d], values [x,y,null] and types
		// [String,String,Date].
		SoapFieldValues result = new SoapFieldValues();
		// All three lists grow together in every branch, so they share one size and index i lines
		// them up.
		int size = keys.size();
		result.setNames((String[])keys.toArray(new String[size]));
		result.setValues(myValues.toArray(new Object[size]));
		result.setTypes((String[])types.toArray(new String[size]));
		return result;
	}    
	
    /**
     * This class holds a user session key, so it is not stateless.
     * 
     */
    public boolean isStateless() {
        return false;
    }
    
}

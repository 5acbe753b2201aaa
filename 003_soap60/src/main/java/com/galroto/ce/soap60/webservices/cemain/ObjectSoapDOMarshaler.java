package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.marshaling.AbstractStatelessSoapMarshaler;
import com.galroto.ce.soap60.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Provide all the basic marshaling functions for ObjectDO objects.
 * This class can be extended to provide custom marshalers
 * which will be used by individual ObjectSoap marshalers.
 */
public abstract class ObjectSoapDOMarshaler
        extends AbstractStatelessSoapMarshaler
{
    /**
     * Convert from ObjectSoapDO to ObjectDO
     */
    protected void protectedSoapToRmi(Object inSoapValue, Object inRmiValue) throws SoapMarshalingException
    {
        // Subclasses call this first, then copy their own fields onto the same objects.
        ObjectSoapDO theSoapDO = (ObjectSoapDO) inSoapValue;
        ObjectDO theRmiDO = (ObjectDO) inRmiValue;

        // Id
        String theId = theSoapDO.getId();
        // An empty id is treated like a missing one, leaving the RMI object without a key (for
        // example, a new object).
        if ((theId == null) || (theId.length() == 0))
        {
            theRmiDO.setId(null);
        }
        else
        {
            try
            {
                ObjectKey theObjectKey;
                // The key class comes from the RMI object's own type, so inRmiValue must already
                // be the concrete DO for that type.
                ObjectType theObjectType = theRmiDO.getType();
                Class theObjectKeyClass = theObjectType.getKeyClass();
                // Build the key of the object's type from its string form
                Constructor theConstructor = theObjectKeyClass.getConstructor(String.class);
                // Each key class must have a public constructor taking the GUID string, or
                // NoSuchMethodException is thrown.
                theObjectKey = (ObjectKey) theConstructor.newInstance(theId);
                theRmiDO.setId(theObjectKey);
            }
            catch (NoSuchMethodException e)
            {
                // Every reflection failure is wrapped with the offending id so the bad value shows
                // in the error.
                throw new SoapMarshalingException("Error marshaling key: " + theId, e);
            }
            catch (SecurityException e)
            {
                throw new SoapMarshalingException("Security error marshaling key: " + theId, e);
            }
            catch (InstantiationException e)
            {
                throw new SoapMarshalingException("Instantiation error marshaling key: " + theId, e);
            }
            catch (IllegalAccessException e)
            {
                throw new SoapMarshalingException("Access error marshaling key: " + theId, e);
            }
            catch (InvocationTargetException e)
            {
                // InvocationTargetException means the key constructor itself rejected the id
                // string.
                throw new SoapMarshalingException("Error marshaling key: " + theId, e);
            }
        }

        // Created By
        theRmiDO.setCreatedBy(theSoapDO.getCreatedBy());

        // Created Date
        theRmiDO.setCreatedDate(theSoapDO.getCreatedDate());

        // Last Changed By
        theRmiDO.setLastModifiedBy(theSoapDO.getLastModifiedBy());

        // Last Changed On
        theRmiDO.setLastModifiedDate(theSoapDO.getLastModifiedDate());

        // Version
        theRmiDO.setVersion(theSoapDO.getVersion());
    }

    /**
     * Convert from ObjectDO to ObjectSoapDO
     */
    protected void protectedRmiToSoap(Object inSoapValue, Object inRmiValue) throws SoapMarshalingException
    {
        ObjectSoapDO theSoapDO = (ObjectSoapDO) inSoapValue;
        ObjectDO theRmiDO = (ObjectDO) inRmiValue;

        // Object Key
        ObjectKey theObjectKey = theRmiDO.getId();
        // A missing key becomes a null id rather than throwing.
        theSoapDO.setId( (theObjectKey == null)? null : theObjectKey.getGuid());

        // Created By
        theSoapDO.setCreatedBy(theRmiDO.getCreatedBy());

        // Created Date
        theSoapDO.setCreatedDate(theRmiDO.getCreatedDate());

        // Last Changed By
        theSoapDO.setLastModifiedBy(theRmiDO.getLastModifiedBy());

        // Last Changed On
        theSoapDO.setLastModifiedDate(theRmiDO.getLastModifiedDate());

        // Version
        theSoapDO.setVersion(theRmiDO.getVersion());
    }

}

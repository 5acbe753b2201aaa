/*
 * Holds the identity and audit fields shared by the SOAP data objects as plain bean properties.
 * registerTypeMappings binds the class to its qualified name on an Axis Call, so these properties
 * can be serialized and deserialized.
 */
package com.galroto.ce.soap60.webservices.cemain;

import com.galroto.ce.soap60.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * The data object for Object. This intermediate class contains common
 * data and functionality for all the data objects.
 */
public abstract class ObjectSoapDO
{
    /**
     * Carries the object key's GUID string. ObjectSoapDOMarshaler writes null here when the key is
     * null, and reads a null or empty id back as no key.
     */
    private String mId;
    /**
     * A primitive int, so an object whose version was never set reports 0; the marshaler copies it
     * unchanged in both directions.
     */
    private int mVersion;
    private String mCreatedBy;
    private String mLastModifiedBy;
    private Date mCreatedDate;
    private Date mLastModifiedDate;


    public String getId()
    {
        return mId;
    }

    public void setId(String inId)
    {
        mId = inId;
    }


    public int getVersion()
    {
        return mVersion;
    }

    public void setVersion(int inVersion)
    {
        mVersion = inVersion;
    }


    public String getCreatedBy()
    {
        return mCreatedBy;
    }

    public void setCreatedBy(String inCreatedBy)
    {
        mCreatedBy = inCreatedBy;
    }


    public String getLastModifiedBy()
    {
        return mLastModifiedBy;
    }

    public void setLastModifiedBy(String inLastModifiedBy)
    {
        mLastModifiedBy = inLastModifiedBy;
    }


    public Date getCreatedDate()
    {
        return mCreatedDate;
    }

    public void setCreatedDate(Date inCreatedDate)
    {
        mCreatedDate = inCreatedDate;
    }


    public Date getLastModifiedDate()
    {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date inLastModifiedDate)
    {
        mLastModifiedDate = inLastModifiedDate;
    }


    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call inCall)
    {
        Class theClass = ObjectSoapDO.class;
        QName theQName = SfQName.getQName(theClass);
        // Axis bean factories map XML elements through getter and setter pairs, so each property
        // above needs both accessors.
        inCall.registerTypeMapping(theClass, theQName,
                                   new BeanSerializerFactory(theClass, theQName),
                                   new BeanDeserializerFactory(theClass, theQName));
    }

}

/*
 * Extends the folder SOAP bean with one flag that tells whether the forum is private; all other
 * forum data comes from FolderSoapDO. Registration maps this class and then, on the same Call,
 * runs FolderSoapDO's registration.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a forum.
 */
public class ForumSoapDO extends FolderSoapDO {

    /**
     * False unless set, so a forum sent without the flag appears as not private.
     */
    private boolean mPrivateForum;

    public boolean getPrivateForum() {
        return mPrivateForum;
    }

    public void setPrivateForum(boolean privateForum) {
        mPrivateForum = privateForum;
    }

    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ForumSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapDO.registerTypeMappings(call);
    }
}

/*
 * Extends the folder SOAP object with a view count and a status for a topic, and registers Axis
 * bean mappings for itself and then for FolderSoapDO.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a topic.
 */
public class TopicSoapDO extends FolderSoapDO {

    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    private int mViewCount;
    private String mStatus;

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = TopicSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // The parent's mapping is registered after this one, so one call to this method covers
        // both types.
        FolderSoapDO.registerTypeMappings(call);
    }
}

/*
 * Adds a post's content, the id of the post it replies to and its status to the item SOAP bean.
 * Registration maps this class on the Call and then runs ItemSoapDO's registration.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.ItemSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP data object for a post.
 */
public class PostSoapDO extends ItemSoapDO {

    /**
     * All three fields are free strings; this bean checks none of their values or lengths.
     */
    private String mContent;
    private String mReplyToId;
    private String mStatus;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getReplyToId() {
        return mReplyToId;
    }

    public void setReplyToId(String replyToId) {
        mReplyToId = replyToId;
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
        Class myClass = PostSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Runs after this class is registered and maps ItemSoapDO's types on the same Call.
        ItemSoapDO.registerTypeMappings(call);
    }
}

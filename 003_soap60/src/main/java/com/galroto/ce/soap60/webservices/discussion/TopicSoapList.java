/*
 * Wraps an array of topic rows as a bean and registers Axis mappings for the list, then for
 * TopicSoapRow, which in turn registers FolderSoapRow.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of topics.
 */
public class TopicSoapList implements Serializable {

    /**
     * Null until setDataRows is called.
     */
    private TopicSoapRow[] mDataRows;

    public TopicSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(TopicSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = TopicSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Chains into the row registration, so one call here maps the list, the topic row and its
        // folder row parent.
        TopicSoapRow.registerTypeMappings(call);
    }
}

/*
 * Carries a list of forums as an array of FolderSoapRow, using the folder row type for each forum.
 * ForumSoapListMarshaler fills it, and registerTypeMappings maps this list and then the folder row
 * type on the given Call.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;
import com.galroto.ce.soap60.webservices.cemain.FolderSoapRow;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A list of forums.
 */
public class ForumSoapList implements Serializable {

    /**
     * Typed as folder rows, so no forum-only field, such as the private flag, travels in a
     * listing.
     */
    private FolderSoapRow[] mDataRows;

    public FolderSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(FolderSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ForumSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapRow.registerTypeMappings(call);
    }
}

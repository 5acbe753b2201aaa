package com.galroto.ce.soap60.types;

import javax.xml.namespace.QName;

/**
 * A class providing convenient utility methods for working with SourceForge 
 * specific XML Qualified Name objects.
 * 
 *
 */
public class SfQName {
    public static final String NAMESPACE_URI= "http://schema.open.collab.net/sfee50/soap60/type";

    /**
     * The local part is the class name after the last dot. For a nested class this keeps the
     * "Outer$Inner" form.
     */
    public static QName getQName(Class type) {
		String typeName= type.getName();
		int index= typeName.lastIndexOf(".");
		typeName= typeName.substring(index+1);
        return new QName(NAMESPACE_URI, typeName);
    }
}

package com.galroto.ce.soap60.webservices.docman;

import java.io.Serializable;

/**
 * A type of the document SOAP interface, which nothing implements yet.
 */
public class DocumentSoapList implements Serializable {
}

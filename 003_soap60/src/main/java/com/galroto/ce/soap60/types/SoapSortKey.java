package com.galroto.ce.soap60.types;

import java.io.Serializable;

/**
 * A sort key parameter of the tracker SOAP interface, which nothing implements yet.
 */
public class SoapSortKey implements Serializable {
}
